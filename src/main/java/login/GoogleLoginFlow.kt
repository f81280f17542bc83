package login

import com.selvinor.login.LoginViewModel
import kotlinx.coroutines.flow.update

class GoogleLoginFlow(private val viewModel: LoginViewModel) {
    suspend fun run() {
        // Event properties are left at their default value
        viewModel.analytics.fillDeviceInfo("Start Login Google", hashMapOf(), false)
        // Only raises the flag; this flow never resets loginWithGoogle afterwards.
        viewModel.uiState.update { it.copy(loginWithGoogle = true) }
    }
}
