/*
 * Runs one pageFetcher lookup for the query and emits exactly one list, so collectors never
 * receive an error, only an empty list.
 */
package app.location.search

import com.selvinor.location_search.SearchLocationMapViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.result.Failure
import app.result.Success
import app.location2.LocationPrediction

class FetchLocationsLambda(
    val model: SearchLocationMapViewModel,
    val query: String
) {
    suspend operator fun invoke(collector: FlowCollector<List<LocationPredictionModel>>) {
        when (val outcome = model.pageFetcher.fetchSingle(query)) {
            is Success -> {
                // Each prediction becomes a model holding its placeId and placeDescription,
                // keeping the fetched order.
                val predictions = outcome.value as List<LocationPrediction>
                val sb = ArrayList<LocationPredictionModel>()
                for (item in predictions) {
                    sb.add(LocationPredictionModel(item.placeId, item.placeDescription))
                }
                collector.emit(sb)
            }
            is Failure -> {
                // A failed lookup looks the same as a search with no matches.
                collector.emit(ArrayList())
            }
        }
    }
}
