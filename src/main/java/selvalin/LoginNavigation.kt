package selvalin

import androidx.compose.runtime.State
import com.selvinor.login.LoginActivity
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity
import kotlinx.coroutines.flow.update

internal suspend fun LoginNavigation(
    activity: VerifySingleSignOnActivity,
    uiState: State<VerifySingleSignOnUiState>
) {
    if (uiState.value.goToLogin) {
        // Fails fast if the navigation property was never initialized
        activity.verifySingleSignOnNavigation
        LoginActivity.start(activity)
        // The flag is cleared after starting LoginActivity so a later check does not start it again.
        activity.viewModel.state.update { it.copy(goToLogin = false) }
    }
}
