package app.select_location

import androidx.paging.PagingData
import app.adapter.LocationScanModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the location screen's flows.
 * Kind 0 takes the search filter and asks the view model to reload;
 * any other kind submits the paging data to the adapter.
 */
class FilterCollector(
    val owner: SelectLocationFragment,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * The cast depends on kind, and a mismatched value throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val query = value as String
                val model = owner.viewModel
                // The query is stored before loadingState is signalled, so anything reacting to
                // that signal reads the new text.
                model.searchQuery = query
                model.loadingState.value = Any()
            }
            else -> owner.adapter.submitData(value as PagingData<Any>)
        }
    }
}
