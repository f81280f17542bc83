package selectvehicle

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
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
        input.doAfterTextChanged { query.value = it.toString() }
        val viewModel = fragment.viewModel

        // The query is read once the vehicles have loaded, and again after each pause in typing.
        val flow = combine(
            query.debounce(300L),
            viewModel.loading.asFlow(),
        ) { text, loading -> if (loading == false) text else null }.filterNotNull().mapLatest { text ->
            // An empty query shows the whole list (checkQuery resets it); any other keeps the matching plates.
            if (viewModel.checkQuery(text)) flow { FilterVehiclesLambda(viewModel, text)(this) }.first() to text else null
        }.filterNotNull()
        // Without a match the add card offers the typed plate; otherwise the list shows the matches.
        flow.collect { (matches, text) ->
            viewModel.vehicles.value = matches
            viewModel.searchQuery.value = if (matches.isEmpty()) text else ""
        }
    }
}
