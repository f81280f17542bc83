/*
 * Builds a pager whose sources come from the view model and streams each page generation into the
 * adapter, where FilterCollector kind 1 calls submitData.
 */
package app.select_location

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import app.compose.factory.ActionThunk
import app.adapter.LocationScanLoader

/** Builds the paged location list from the view model and submits it to the adapter. */
class LoadLocationsLambda(val owner: SelectLocationFragment) {
    suspend fun invoke() {
        val vm = owner.viewModel
        // Pager calls the factory for a fresh source on each refresh, and cachedIn keeps loaded
        // pages in the view model's scope so a new collection reuses them instead of reloading.
        val flow = Pager(
            config = PagingConfig(pageSize = 20),
            initialKey = null,
            pagingSourceFactory = { ActionThunk(vm, 18)() as LocationScanLoader }
        ).flow.cachedIn(vm.viewModelScope)
        val collector = FilterCollector(owner, 1)
        flow.collectLatest { collector.emit(it) }
    }
}
