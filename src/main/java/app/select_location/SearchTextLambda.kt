/*
 * Links the search field to the location filter: the text listener gets a state flow, which passes
 * through asBufferedFlow and FlowWrapper before FilterCollector kind 0 stores each query and
 * triggers a reload.
 */
package app.select_location

import app.core.asBufferedFlow
import app.search.flow.FlowWrapper
import app.search.flow.TextChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn

/** Feeds the search field's text into the location filter. */
class SearchTextLambda(val owner: SelectLocationFragment) {
    suspend fun invoke() {
        val tiet = owner.binding!!.searchCard.textInputEditText
        val flow = MutableStateFlow("")
        tiet.addTextChangedListener(TextChangeListener(2, owner, flow))
        val searchFlow = FlowWrapper(asBufferedFlow(flow), owner, 4)
            .flowOn(Dispatchers.Default)
        searchFlow.collect(FilterCollector(owner, 0))
    }
}
