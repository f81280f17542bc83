/*
 * When the home state's goToInAppNotification flag is set, calls ensureHomeNavigation, opens the
 * in-app notification screen with the given context, then calls onNavigationHandled on the view
 * model.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.openInAppNotification

fun InAppNotificationEffect(
    stateHolder: MutableState<HomeUiState>,
    homeFragment: HomeFragment,
    context: Context,
) {
    if (stateHolder.value.goToInAppNotification) {
        homeFragment.ensureHomeNavigation()
        openInAppNotification(
            context = context,
        )
        homeFragment.viewModelLazy.value.onNavigationHandled()
    }
}
