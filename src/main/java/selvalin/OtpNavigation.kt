/*
 * Starts OtpActivity from the verify screen once the state's goToOtp flag is set.
 */
package selvalin

import androidx.compose.runtime.State
import com.selvinor.otp.OtpActivity
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity
import kotlinx.coroutines.flow.update

internal suspend fun OtpNavigation(
    activity: VerifySingleSignOnActivity,
    uiState: State<VerifySingleSignOnUiState>
) {
    if (uiState.value.goToOtp) {
        // Fails fast if the navigation property was never initialized
        activity.verifySingleSignOnNavigation
        OtpActivity.start(activity, null)
        // Cleared after the start so a later check of the same state does not open OtpActivity
        // again.
        activity.viewModel.state.update { it.copy(goToOtp = false) }
    }
}
