package onstreet.search

import com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel
import kotlinx.coroutines.flow.update

class SetLocationListLambda(
    private val viewModel: SearchOnStreetLocationViewModel,
) {

    // Only clears the loading flag; the stored location list is left as it is.
    suspend operator fun invoke(searchResults: List<OnStreetLocationModel>) =
        viewModel.resultsState.update { oldState ->
            oldState.copy(
                isLoading = false
            )
        }
}
