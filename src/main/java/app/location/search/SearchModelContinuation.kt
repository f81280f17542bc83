/*
 * Resumes by running the model's search with a null argument.
 */
package app.location.search

import com.selvinor.location_search.SearchLocationMapViewModel

class SearchModelContinuation(
    val model: SearchLocationMapViewModel
) {
    suspend fun resume() = model.search(null)
}
