package app.flow

import app.search.flow.SelectQuickBookLocationFragment
import app.select_location.SelectLocationFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The step a search field's text passes through (FlowWrapper) on its way to the screen that searches it; [kind]
 * names the screen, [host]: 1 the quick-book location picker, 4 the manual ticket entry's location picker. A text equal to the query the screen's view model
 * already searches is not passed on, so the field's first, empty text does not search again what is loading.
 */
class ActionRunnable(
    private val kind: Int,
    private val collector: FlowCollector<Any?>,
    private val host: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val query = value as String
                if (query != (host as SelectQuickBookLocationFragment).viewModel.searchQuery) collector.emit(query)
            }
            4 -> {
                val query = value as String
                if (query != (host as SelectLocationFragment).viewModel.searchQuery) collector.emit(query)
            }
            else -> throw IllegalArgumentException("no search step of kind $kind in the build")
        }
    }
}
