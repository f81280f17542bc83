/*
 * Screen state for the search: the loading flag and the current results.
 */
package onstreet.search

data class SearchOnStreetLocationUiState(
    val isLoading: Boolean,
    val locationList: List<OnStreetLocationModel>
)
