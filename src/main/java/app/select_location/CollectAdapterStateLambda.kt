package app.select_location

import kotlinx.coroutines.flow.collectLatest

/** Collects the adapter's load states and updates the views on each change. */
class CollectAdapterStateLambda(val owner: SelectLocationFragment) {
    suspend fun invoke() {
        val flow = owner.adapter.loadStateFlow
        val composeCollector = UiStateLambda(owner)
        // collectLatest cancels an unfinished view update when a newer load state arrives.
        flow.collectLatest { composeCollector.invoke(it) }
    }
}
