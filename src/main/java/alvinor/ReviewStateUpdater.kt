/*
 * Turns off the optimistic flag in the view model's reviews state once the list's refresh is not
 * loading, but only while the local review state still marks it optimistic.
 */
package alvinor

import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.selvinor.location_detail.review.AlviNorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import review.ReviewsUiState

class ReviewStateUpdater(
    private val itemList: LazyPagingItems<*>,
    private val activity: AlviNorActivity,
    private val reviewState: MutableState<ReviewsUiState>
)
{

    suspend fun update(scope: CoroutineScope) {
        val itemListState = itemList.loadState

        // NotLoading covers both a finished refresh and one that never started. A failed refresh
        // is LoadState.Error and leaves the flag set.
        if (itemListState.refresh is LoadState.NotLoading && reviewState.value.isOptimistic)
            activity.viewModel.reviewsState.update {
                it.copy(isOptimistic = false)
            }
    }
}
