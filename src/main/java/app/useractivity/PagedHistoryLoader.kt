/*
 * Builds a Pager over the view model's userTransactions with 20-item pages and passes each
 * PagingData emission to updateSelection.
 */
package app.useractivity

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.selvinor.user_activity.UserActivityContainerViewModel

/**
 * Loads paged history data.
 */
class PagedHistoryLoader(
    private val viewModel: UserActivityContainerViewModel
) {

    /**
     * Suspends for as long as the flow is collected, so callers launch it in its own coroutine.
     */
    suspend fun load() {
        Pager(
            config = PagingConfig(
                pageSize = 20,
            ),
            pagingSourceFactory = {
                viewModel.userTransactions
            },
        ).flow.cachedIn(scope = viewModel.viewModelScope).collect { t ->
            viewModel.updateSelection(t)
        }
    }
}
