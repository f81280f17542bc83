/*
 * Sets isLoading to true in the view model's resultsState with an atomic update, leaving
 * locationList unchanged.
 */
package onstreet.search

import com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel
import kotlinx.coroutines.flow.update

class SetLoadingLambda(
    private val viewModel: SearchOnStreetLocationViewModel,
) {

    suspend operator fun invoke(query: String) =
        viewModel.resultsState.update { oldState ->
            oldState.copy(
                isLoading = true
            )
        }
}
