/*
 * Empties the result list, passes false for hasResults and isSearching through k, then launches
 * LoadResultsLambda in viewModelScope so the reload runs without this call waiting on it.
 */
package app.location.search

import androidx.lifecycle.viewModelScope
import com.selvinor.location_search.SearchLocationMapViewModel
import kotlinx.coroutines.launch

class ClearResultsLambda(
    val model: SearchLocationMapViewModel
) {
    suspend operator fun invoke() {
        model.searchResults.k(ArrayList())
        model.hasResults.k(false)
        model.isSearching.k(false)
        model.viewModelScope.launch { LoadResultsLambda(model).invoke() }
    }
}
