package selvalin

import androidx.compose.runtime.State
import com.selvinor.login.LoginActivity
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity

internal suspend fun LoginNavigation(
    activity: VerifySingleSignOnActivity,
    uiState: State<VerifySingleSignOnUiState>
) {
    // goToLogin is not reset here, so it stays true.
    if (uiState.value.goToLogin) {
        // Fails fast if the navigation property was never initialized
        activity.verifySingleSignOnNavigation
        LoginActivity.start(activity)
    }
}
