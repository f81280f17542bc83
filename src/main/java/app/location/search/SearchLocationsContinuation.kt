/*
 * Resumes by calling fetchCoordinates on the view model with both extra arguments null.
 */
package app.location.search

import com.selvinor.location_search.SearchLocationMapViewModel

class SearchLocationsContinuation(
    val model: SearchLocationMapViewModel
) {
    suspend fun resume() = SearchLocationMapViewModel.fetchCoordinates(model, null, null)
}
