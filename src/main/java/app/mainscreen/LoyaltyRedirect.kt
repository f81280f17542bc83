/*
 * When goToLoyalty is set in the current UI state, this checks navigation, launches loyalty with
 * true as the second argument, then calls clearDialog; otherwise it does nothing.
 */
package app.mainscreen

import androidx.compose.runtime.State
import app.loyalty.LoyaltyNavigator
import com.selvinor.main_screen.MainScreenActivity

internal class LoyaltyRedirect(
    private val activity: MainScreenActivity,
    private val state: State<MainScreenUiState>,
) {
    suspend operator fun invoke() {
        if (state.value.goToLoyalty) {
            activity.checkNavigationInitialized()
            LoyaltyNavigator.launchLoyaltyActivity(activity, true)
            activity.viewModel.clearDialog()
        }
    }
}
