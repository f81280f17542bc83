/*
 * Starts OtpActivity through its start helper, with null as the second argument, when goToOtp is
 * set. Loading is dismissed first and clearNavigation runs after.
 */
package login

import androidx.compose.runtime.State
import com.selvinor.otp.OtpActivity
import com.selvinor.login.LoginActivity
import kotlinx.coroutines.CoroutineScope

class OtpNavigator(
    private val activity: LoginActivity,
    private val state: State<LoginUiState>,
) {

    suspend fun navigate(
        scope: CoroutineScope,
    ) {
        // When goToOtp is false, the call does nothing.
        if (state.value.goToOtp) {
            activity.dismissLoading()
            OtpActivity.start(activity, null)
            activity.viewModel.clearNavigation()
        }
    }
}
