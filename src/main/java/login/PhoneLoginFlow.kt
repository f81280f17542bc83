/*
 * Sends a login OTP to the given phone number. It first logs an analytics event and turns on the
 * loading flag, which is turned off again after the send returns. On success the UI state is
 * flagged to go to the OTP screen. On failure the reason goes into one of two error fields of the
 * UI state.
 */
package login

import com.selvinor.login.LoginViewModel
import app.error.ErrorInfo2
import kotlinx.coroutines.flow.update
import app.verify.otp.TooManyOtpException
import app.verify.otp.ValidationException
import app.result.Failure
import app.result.Success

class PhoneLoginFlow(private val viewModel: LoginViewModel, private val phone: String?) {
    suspend fun run() {
        viewModel.analytics.fillDeviceInfo("Start Login Phone", hashMapOf<String, Any>().apply {
            // A null phone is logged as the text "null", because toString is called on the
            // nullable value.
            this["msisdn"] = phone.toString()
        }, false)
        viewModel.setLoading(true)
        when (val result = viewModel.otpSendFlow.sendCode(phone, null)) {
            is Success -> viewModel.uiState.update { it.copy(goToOtp = true) }
            is Failure -> {
                val err = result.reason
                // Validation and OTP-limit errors get their own handling; anything else is shown as a generic error
                if (err is ValidationException || err is TooManyOtpException) {
                    viewModel.uiState.update { it.copy(handleError = err) }
                } else {
                    viewModel.uiState.update { it.copy(handleGenericError = err as ErrorInfo2?) }
                }
            }
        }
        viewModel.setLoading(false)
    }
}
