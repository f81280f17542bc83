/*
 * Sets navigateToMain in the UI state, then logs a "Register Start" analytics event that carries
 * the view model's title as "Screen Name".
 */
package app.onboarding2

import com.selvinor.on_boarding.OnBoardingViewModel
import kotlinx.coroutines.flow.update

class RegisterStartEffect(private val viewModel: OnBoardingViewModel) {

    suspend operator fun invoke() {
        viewModel._uiState.update { it.copy(navigateToMain = true) }
        val eventParams = hashMapOf<String, String?>(
            "Screen Name" to viewModel.title
        )

        viewModel.analytics.fillDeviceInfo("Register Start", eventParams as HashMap<String, Any>, false)
    }
}
