package app.compose.factory

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope

class ParkingSlotCollector(private val fragment: ParkingSlotFragment) {
    suspend fun CoroutineScope.collect() {
        val model = fragment.viewModel
        // Loaded pages are cached in the collecting scope, so they are released when that
        // scope ends.
        Pager(PagingConfig(pageSize = 20), pagingSourceFactory = PagingSourceProvider(model, 0))
            .flow
            .cachedIn(this)
            .collect(CouponAction(fragment, 0))
    }
}
