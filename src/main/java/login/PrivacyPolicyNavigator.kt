/*
 * Opens PrivacyPolicyActivity when the UI state's goToPrivacyPolicy flag is set. It dismisses the
 * loading indicator first and then calls clearNavigation on the view model.
 */
package login

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.login.LoginActivity
import com.selvinor.privacy_policy.PrivacyPolicyActivity
import kotlinx.coroutines.CoroutineScope

class PrivacyPolicyNavigator(
    private val activity: LoginActivity,
    private val state: State<LoginUiState>,
) {

    suspend fun navigate(
        scope: CoroutineScope,
    ) {
        // The flag is read from the current state value. When it is false, the call does nothing.
        if (state.value.goToPrivacyPolicy) {
            activity.dismissLoading()
            activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
            activity.viewModel.clearNavigation()
        }
    }
}
