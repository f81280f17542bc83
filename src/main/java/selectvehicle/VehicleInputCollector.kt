package selectvehicle

import app.core.asBufferedFlow
import app.compose.factory.CouponAction
import app.flow.SearchQueryLambda
import app.search.flow.FlowWrapper
import app.search.flow.TextChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

class VehicleInputCollector(private val fragment: SelectVehicleFragment) {
    /**
     * Requires the view to exist, because the binding is forced.
     */
    suspend operator fun invoke(scope: CoroutineScope): Unit {
        val binding = fragment.binding!!
        val input = binding.dataSource.input
        // The query starts empty and is fed by the text watcher on every edit.
        val query = MutableStateFlow("")
        input.addTextChangedListener(TextChangeListener(5, fragment, query))

        val flow = FlowWrapper(
            asBufferedFlow(query),
            fragment,
            9,
        ).mapLatest(
            SearchQueryLambda(null, fragment, 7),
        ).flowOn(
            Dispatchers.Default,
        )
        flow.collect(CouponAction(fragment, 17))
    }
}
