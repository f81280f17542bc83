/*
 * Turns a one-shot flag-and-guid pair in the home UI state into a launch of ZenbeRixActivity. When
 * the pair changes and its flag is true, home navigation is ensured, the activity starts with the
 * guid, and the fragment's view model resets the event.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.selvinor.continue_on_street.ZenbeRixActivity

@Composable
fun ZenbeRixEffect(context: Context, uiState: State<HomeUiState>, fragment: HomeFragment) {
    LaunchedEffect(key1 = uiState.value.goToZenbeRixEvent) {
        val goToZenbeRix = uiState.value.goToZenbeRixEvent
        val shouldGoToZenbeRix = goToZenbeRix.first
        val zenbeRixSessionGuid = goToZenbeRix.second

        if (shouldGoToZenbeRix) {
            fragment.ensureHomeNavigation()
            // Navigate to Continue On street Activity
            ZenbeRixActivity.start(context, zenbeRixSessionGuid)
            fragment.viewModel.resetGoToContinueEvent()
        }
    }
}
