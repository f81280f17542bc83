/*
 * Opens GoogleLoginActivity when the UI state asks for it. It dismisses the loading indicator
 * first and then calls clearNavigation on the view model.
 */
package login

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.login.LoginActivity
import com.selvinor.single_sign_on.GoogleLoginActivity
import kotlinx.coroutines.CoroutineScope

class GoogleLoginNavigator(
    private val activity: LoginActivity,
    private val state: State<LoginUiState>,
) {
    suspend fun navigate(scope: CoroutineScope) {
        // Reads the current state value. When the flag is false, nothing runs.
        if (state.value.loginWithGoogle) {
            activity.dismissLoading()
            activity.startActivity(Intent(activity, GoogleLoginActivity::class.java))
            activity.viewModel.clearNavigation()
        }
    }
}
