/*
 * Returns a suspend lambda that pages data through a Pager into the view model's collector.
 */
package app.useractivity

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.selvinor.user_activity.UserActivityContainerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Each load gets a fresh PagingSource from the factory, with pageSize 20. cachedIn keeps the
 * loaded pages in viewModelScope so that later collectors reuse them.
 */
internal fun userActivityLoad(viewModel: UserActivityContainerViewModel): suspend CoroutineScope.() -> Unit = {
    Pager(PagingConfig(pageSize = 20), pagingSourceFactory = { StateFlowProvider(viewModel, 0).invoke() as PagingSource<Int, Any> })
        .flow
        .cachedIn(viewModel.viewModelScope)
        .collect(ViewModelCollector(viewModel, 0))
}
