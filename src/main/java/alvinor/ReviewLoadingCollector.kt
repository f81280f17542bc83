/*
 * Builds a pager over a location's reviews and writes each paging snapshot into the view model's
 * state, caching the loaded pages in the view model's scope.
 */
package alvinor

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import com.selvinor.location_detail.review.AlviNorViewModel

class ReviewLoadingCollector(
    private val viewModel: AlviNorViewModel,
    private val locationId: Int
) {
    suspend fun collect(scope: CoroutineScope) {
        // A first load of 60 items covers two pages of 30. A further page is asked for once 20 or
        // fewer unseen items remain.
        val config = PagingConfig(pageSize = 30, prefetchDistance = 20, initialLoadSize = 60)
        Pager(config = config) {
            LocationReviewsLoader(viewModel.itemFetcher, null, locationId)
        }.flow
            .cachedIn(viewModel.viewModelScope)
            .collect { viewModel.state.value = it as PagingData<Any> }
    }
}
