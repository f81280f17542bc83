package app.compose.factory

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope

class ParkingSlotCollector(private val fragment: ParkingSlotFragment) {
    suspend fun CoroutineScope.collect() {
        val model = fragment.viewModel
        // Loaded pages are cached in the view model's scope, so re-collecting reuses them while
        // the view model lives.
        Pager(PagingConfig(pageSize = 20), pagingSourceFactory = PagingSourceProvider(model, 0))
            .flow
            .cachedIn(model.viewModelScope)
            .collect(CouponAction(fragment, 0))
    }
}
