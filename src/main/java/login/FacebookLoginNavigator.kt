/*
 * Opens FacebookLoginActivity when the UI state asks for it. It dismisses the loading indicator
 * first and then calls clearNavigation on the view model.
 */
package login

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.login.LoginActivity
import com.selvinor.single_sign_on.facebook.FacebookLoginActivity
import kotlinx.coroutines.CoroutineScope

class FacebookLoginNavigator(
    private val activity: LoginActivity,
    private val state: State<LoginUiState>,
) {

    suspend fun navigate(
        scope: CoroutineScope,
    ) {
        // The state is read at call time. When loginWithFacebook is false, the call does nothing.
        if (state.value.loginWithFacebook) {
            activity.dismissLoading()
            activity.startActivity(Intent(activity, FacebookLoginActivity::class.java))
            activity.viewModel.clearNavigation()
        }
    }
}
