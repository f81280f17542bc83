/*
 * Loads stored locations from the service, maps each to a prediction model and publishes the list,
 * with hasResults and showSuggestions both following whether it is non-empty.
 */
package app.location.search

import com.selvinor.location_search.SearchLocationMapViewModel

class LoadResultsLambda(
    val model: SearchLocationMapViewModel
) {
    suspend operator fun invoke() {
        val fetched = model.pageFetcher.service.getLocations()
        val out = ArrayList<LocationPredictionModel>(fetched.size)
        for (item in fetched) {
            out.add(LocationPredictionModel(item.placeId, item.placeDescription))
        }
        model.searchResults.k(out)
        // Example: zero locations publish an empty list and false for both flags.
        val hasItems = fetched.size != 0
        model.hasResults.k(hasItems)
        val showSuggestions = fetched.size != 0
        model.showSuggestions.k(showSuggestions)
    }
}
