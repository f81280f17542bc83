/*
 * Reacts to a login event in the UI state by clearing the session, opening the login screen and
 * refreshing the view model.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.selvinor.login.LoginActivity

/**
 * Effect that handles log in navigation flow.
 */
@Composable
fun LoginNavigationEffect(
    appContext: Context,
    uiState: HomeUiState,
    fragment: HomeFragment,
) {
    // Reruns whenever uiState changes, so the event fires again for any later state that still has
    // goToLoginEvent set.
    LaunchedEffect(uiState) {
        if (uiState.goToLoginEvent) {
            fragment.clearSession()
            LoginActivity.start(appContext)
            fragment.viewModel.refresh()
        }
    }
}
