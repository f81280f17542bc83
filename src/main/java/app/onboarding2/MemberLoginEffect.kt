/*
 * Logs a "Member Login" analytics event, then sets navigateToLogin in the view model's UI state so
 * navigation can react.
 */
package app.onboarding2

import com.selvinor.on_boarding.OnBoardingViewModel
import kotlinx.coroutines.flow.update

class MemberLoginEffect(private val activity: OnBoardingViewModel) {

    suspend operator fun invoke() {
        activity.analytics.fillDeviceInfo("Member Login", hashMapOf(), false)

        activity._uiState.update { it.copy(navigateToLogin = true) }
    }
}
