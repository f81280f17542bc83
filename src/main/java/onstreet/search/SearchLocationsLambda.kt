/*
 * Runs a location search for the stored query through the view model's repository and emits the
 * outcome once to the flow collector. On Success, each response is mapped to an
 * OnStreetLocationModel in the same order. On Failure, an empty list is emitted instead.
 */
package onstreet.search

import app.result.Failure
import app.result.Success
import com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel
import com.selvinor.location_data.dto.OnStreetLocationResponse
import kotlinx.coroutines.flow.FlowCollector

class SearchLocationsLambda(
    private val viewModel: SearchOnStreetLocationViewModel,
    private val query: String,
) {

    suspend operator fun FlowCollector<List<OnStreetLocationModel>>.invoke() =
        when (val result =
            viewModel.locationRepository.searchLocations(query, null)) {
            is Success -> {
                val locations = result.value as List<OnStreetLocationResponse>
                val mappedLocations = mutableListOf<OnStreetLocationModel>().apply {
                    // A null locationId becomes id 0, so a response with name "A" and no id maps
                    // to id 0, name "A".
                    locations.forEach { location ->
                        add(
                            OnStreetLocationModel(
                                name = location.name,
                                id = location.locationId ?: 0,
                                distance = location.distance
                            )
                        )
                    }
                }
                emit(
                    mappedLocations
                )
            }

            is Failure -> {
                // A Failure is not rethrown; the collector receives an empty list, just as it
                // would for a search with no matches.
                emit(
                    emptyList()
                )
            }
        }
}
