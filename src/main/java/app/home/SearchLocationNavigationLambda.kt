/*
 * Runs as a suspend block over a CoroutineScope, reading the shared home state to decide whether
 * to open the map.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.LocationMapLauncher
import kotlinx.coroutines.CoroutineScope

// Opens the location search map when the UI state asks for it.
class SearchLocationNavigationLambda(private val uiState: MutableState<HomeUiState>,
                                     private val homeFragment: HomeFragment,
                                     private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (uiState.value.goToSearchLocationEvent) {
            homeFragment.ensureHomeNavigation()
            LocationMapLauncher.open(context)
            // Reset after opening; while goToSearchLocationEvent stays true, every run of this
            // block would open the map again.
            homeFragment.viewModelLazy.value.resetNavigationEvents()
        }
    }
}
