/*
 * Raises the referral-success event when GET_REFERRED reads true, then writes false to
 * GET_REFERRED through the other signup actions holder, whether or not it was set.
 */
package app.mainscreen

import com.selvinor.main_screen.MainScreenViewModel
import kotlinx.coroutines.flow.update

class ReferralCheckLambda(
    private val viewModel: MainScreenViewModel
) {
    suspend operator fun invoke() {
        if (viewModel.signupActions.repository.holder.getBoolean("GET_REFERRED")) {
            viewModel.uiState.update { state ->
                state.copy(showReferralSuccessEvent = true)
            }
        }
        viewModel.otherSignupActions.repository.holder.putBoolean("GET_REFERRED", false)
    }
}
