/*
 * Submits a referral code through the view model's coupon repository and shows the outcome in its
 * UI state. Success raises a reward dialog, and a failure is routed to setError or setSelectedItem
 * by its type. It must run in a coroutine, and loading is switched on before the request and off
 * after it.
 */
package app.compose.screens

import app.account2.AccountError
import app.account2.AccountExistsException
import app.account2.InvalidCodeException
import app.error.ErrorInfo2
import app.fragment.FragmentUtils
import app.result.Failure
import app.result.Success
import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.flow.update

class ApplyPromoCodeAction(
    private val viewModel: ReferralViewModel,
    private val code: String,
) {
    suspend operator fun invoke() {
        FragmentUtils.trackScreen(viewModel.analytics, "Enter Referral Code")
        viewModel.updateLoading(true)
        when (val r = viewModel.couponRepository.submitReferral(code)) {
            is Success -> {
                viewModel.uiState.update { d -> d.copy(rewardDialogData = Any()) }
            }
            is Failure -> {
                // reason is cast to AccountError, so any other failure type throws here, and the
                // lines after the when, including turning loading off, are skipped.
                when (val throwable = r.reason as AccountError) {
                    is AccountExistsException, is InvalidCodeException -> {
                        viewModel.setError(throwable)
                    }
                    else -> {
                        viewModel.setSelectedItem(throwable as ErrorInfo2)
                    }
                }
            }
        }
        // Runs after both success and failure, so the entry event is emitted whatever the outcome.
        viewModel.uiState.update { data -> data.copy(promoCodeEnterSuccessEvent = Any()) }
        viewModel.updateLoading(false)
    }
}
