/*
 * Publishes the saved search query paired with the repository's coordinates, bracketing the work
 * with isLoading true then false.
 */
package app.location.search

import com.selvinor.location_search.SearchLocationMapViewModel

class LoadSelectedAddressLambda(
    val model: SearchLocationMapViewModel
) {
    suspend operator fun invoke() {
        model.isLoading.k(true)
        val query = model.settings.getSearchQueryOrNull()
        val repo = model.repositoryHolder.repository
        val coords = repo.getCoordinatesOrDefault()
        // Coordinates are only kept when both parts are present.
        val useCoords = !coords.first.isEmpty() && !coords.second.isEmpty()
        // Example: ("12.3", "") fails the check and becomes ("", ""), so a half-filled pair is
        // never passed on.
        val coordPair = if (useCoords) coords else Pair("", "")
        model.selectedAddress.k(Pair(query, coordPair))
        model.isLoading.k(false)
    }
}
