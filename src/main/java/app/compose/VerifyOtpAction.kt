/*
 * Handles one OTP submission for the view model's ticket. It logs a tracking event, turns loading
 * on and adds a Sentry breadcrumb holding the phone number. Tickets with profile edit data go
 * through verifyPhone. All other tickets go through submit, and the result leads to the wallet
 * step, the referral step, the SMS fallback, the country selection or an error. Every branch that
 * finishes turns loading off again.
 */
package app.compose

import app.account.AuthorizationException
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import com.selvinor.otp.OtpViewModel
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.update

/**
 * Submits the entered OTP, tracks the outcome and routes the user to the next step.
 */
class VerifyOtpAction(
    private val viewModel: OtpViewModel,
    private val otp: String,
    private val isMagicLink: Boolean,
) {
    suspend operator fun invoke() {
        val ticketInfo = viewModel.ticketInfo

        viewModel.tracker.fillDeviceInfo(
            "Submit OTP",
            hashMapOf(
                "msisdn" to (ticketInfo?.msisdn ?: "-"),
                "User Status" to if (ticketInfo?.isNewAccount == true) "New" else "Current",
            ),
            false,
        )

        viewModel.setLoading(true)

        val ticketInfo2 = viewModel.ticketInfo
        // With no ticket or no accountId the id sent is 0, and a missing msisdn or email is sent
        // as an empty string.
        val ticketId = ticketInfo2?.accountId ?: 0
        val phoneNumber = ticketInfo2?.msisdn ?: ""
        val breadcrumb = Breadcrumb()
        breadcrumb.message = phoneNumber
        breadcrumb.level = SentryLevel.INFO
        // The breadcrumb goes to the current hub, so events Sentry reports later carry the phone
        // number in their trail.
        Sentry.getCurrentHub().addBreadcrumb(breadcrumb)
        val email = ticketInfo2?.email ?: ""

        // A number changed on the profile (edit data with the ticket) is verified on the signed-in
        // account, not signed in with; the screen then closes.
        if (ticketInfo2?.otpEditProfileData != null) {
            // Only the code and the phone number are sent here; the account id and email are not
            // used on this path.
            val verified = viewModel.submitOtpUseCase.verifyPhone(otp, phoneNumber)
            if (verified is Success) viewModel.uiState.update { it.copy(finishActivityEvent = true) }
            if (verified is Failure) viewModel.handleOtpError(verified.reason)
            viewModel.setLoading(false)
            return
        }

        val result =
            viewModel.submitOtpUseCase.submit(ticketId, otp, phoneNumber, email)

        when (result) {
            is Success -> {
                viewModel.tracker.fillDeviceInfo(
                    "OTP Success",
                    hashMapOf(
                        "Source" to if (isMagicLink) "Magic Link" else "Type In",
                    ),
                    true,
                )
                // toString on a null memberId, or a null ticket, yields the text "null".
                viewModel.tracker.trackIdentified(viewModel.ticketInfo?.memberId.toString())

                val ticketInfo3 = viewModel.ticketInfo

                // New accounts go to the preferred wallet step whatever result.value holds.
                if (ticketInfo3?.isNewAccount == true) {
                    viewModel.uiState.update { it.copy(goToPreferredWalletEvent = true) }
                    viewModel.setLoading(false)
                } else {
                    // Only a value of exactly true leads to referral. False or null turns on the
                    // SMS fallback with isMagicLink as its flag, so a typed-in code passes false.
                    if (result.value == true) {
                        viewModel.uiState.update { it.copy(goToReferralEvent = true) }
                    } else {
                        viewModel.setSmsFallback(isMagicLink)
                    }
                    viewModel.setLoading(false)
                }
            }

            is Failure -> {
                val ticketInfo = viewModel.ticketInfo
                viewModel.tracker.fillDeviceInfo(
                    "OTP Failed",
                    hashMapOf(
                        "msisdn" to (ticketInfo?.msisdn ?: "-"),
                        "Source" to if (isMagicLink) "Magic Link" else "Type In",
                    ),
                    false,
                )
                // An AuthorizationException goes to setSelectedCountry with isMagicLink. Any other
                // reason is cast to ErrorInfo for setError, and a reason of another type throws
                // ClassCastException there.
                when (val failure = result.reason) {
                    is AuthorizationException -> {
                        viewModel.setSelectedCountry(failure, isMagicLink)
                    }

                    else -> {
                        viewModel.setError(failure as ErrorInfo)
                    }
                }
                // This runs after either failure branch returns, so loading ends whichever handler
                // was chosen.
                viewModel.setLoading(false)
            }
        }
    }
}
