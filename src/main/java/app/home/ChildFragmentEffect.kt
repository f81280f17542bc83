/*
 * When the home state's goToActivateWuzz flag is set, calls ensureHomeNavigation, shows the
 * activation screen through the child fragment manager, then calls onNavigationHandled.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.ui.showActivateWuzz

fun ChildFragmentEffect(
    homeFragment: HomeFragment,
    stateHolder: MutableState<HomeUiState>,
) {
    if (stateHolder.value.goToActivateWuzz) {
        homeFragment.ensureHomeNavigation()
        showActivateWuzz(homeFragment.childFragmentManager)
        homeFragment.viewModelLazy.value.onNavigationHandled()
    }
}
