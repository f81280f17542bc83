package login

import com.selvinor.login.LoginViewModel
import kotlinx.coroutines.flow.update

class FacebookLoginFlow(private val viewModel: LoginViewModel) {
    suspend fun run() {
        // Event properties are left at their default value
        viewModel.analytics.fillDeviceInfo("Start Login Facebook", hashMapOf(), false)
        // Only raises the flag; this flow never resets loginWithFacebook afterwards.
        viewModel.uiState.update { it.copy(loginWithFacebook = true) }
    }
}
