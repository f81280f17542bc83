/*
 * Runs resendOtpUseCase.execute with the phone, code and device id, with the loading flag raised
 * around the call. A Success tracks the member and shows the dialog, and a Failure is handed to
 * handleFailure.
 */
package app.compose

import app.result.Failure
import app.result.Success
import app.verify.otp.LoginFailure
import com.selvinor.otp.OtpViewModel
import kotlinx.coroutines.flow.update

suspend fun OtpVerifyCoroutine(viewModel: OtpViewModel, phone: String, otpCode: String, deviceId: String) {
    viewModel.setLoading(true)

    when (val result = viewModel.resendOtpUseCase.execute(phone, otpCode, deviceId)) {
        is Success -> {
            // Success scenario
            viewModel.phoneFormatter.trackMember()
            viewModel.uiState.update { currentState ->
                currentState.copy(isDialogRobinhoodVisible = true)
            }
            viewModel.setLoading(false)
        }
        is Failure -> {
            // Failure reasons here must be LoginFailure, and the cast throws on any other type.
            val failure = result.reason as LoginFailure
            viewModel.handleFailure(failure)
            viewModel.setLoading(false)
        }
    }
}
