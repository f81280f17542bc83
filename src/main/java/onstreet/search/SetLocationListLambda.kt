/*
 * Counterpart to SetLoadingLambda: one atomic update on resultsState writes both fields together,
 * so observers never see new results while isLoading is still true.
 */
package onstreet.search

import com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel
import kotlinx.coroutines.flow.update

class SetLocationListLambda(
    private val viewModel: SearchOnStreetLocationViewModel,
) {

    // Stores the search results and clears the loading flag.
    suspend operator fun invoke(searchResults: List<OnStreetLocationModel>) =
        viewModel.resultsState.update { oldState ->
            oldState.copy(
                isLoading = false,
                locationList = searchResults
            )
        }
}
