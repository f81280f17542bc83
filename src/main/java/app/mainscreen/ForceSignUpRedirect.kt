/*
 * Reads the UI state once per call and, only when goToForceSignUpEvent is set, checks the
 * activity's navigation, opens force sign-up, then calls clearDialog on the view model.
 */
package app.mainscreen

import androidx.compose.runtime.State
import app.core.PaymentApprovedScreens
import com.selvinor.main_screen.MainScreenActivity

/** Opens force sign-up when the UI state asks for it. */
internal class ForceSignUpRedirect(
    private val activity: MainScreenActivity,
    private val state: State<MainScreenUiState>,
) {
    suspend operator fun invoke() {
        if (state.value.goToForceSignUpEvent) {
            activity.checkNavigationInitialized()
            PaymentApprovedScreens.openForceSignUp(activity)
            activity.viewModel.clearDialog()
        }
    }
}
