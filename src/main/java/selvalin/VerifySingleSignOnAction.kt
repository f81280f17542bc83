/*
 * Bundles several screen actions behind one no-argument function chosen by the kind number:
 * reading the SocialMediaProvider extra, clearing the error, finishing the activity, requesting
 * login, or validating the phone number and sending a code. Branches write into the view model's
 * state flow, which the navigation functions read; any kind above 3 or below 0 runs the send path.
 */
package selvalin

import app.result.Failure
import app.verify.otp.LoginFailure
import app.result.Success
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class VerifySingleSignOnAction(
    private val activity: VerifySingleSignOnActivity,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Returns the extra itself, which may be null; every other kind returns Unit.
            0 -> return activity.intent.getStringExtra("SocialMediaProvider")
            1 -> {
                activity.viewModel.state.update {
                    it.copy(isError = null)
                }
            }
            2 -> activity.finish()
            3 -> {
                activity.viewModel.state.update {
                    it.copy(goToLogin = true)
                }
            }
            else -> {
                val viewModel = activity.viewModel
                val uiStateFlow = viewModel.state
                // Example: "+0612345" becomes "0612345", then "612345" below; only one leading
                // zero is removed.
                val cleanedPhone = uiStateFlow.value.msisdn.replace("+", "")
                // Drop the leading trunk zero before sending the number
                val normalizedMsisdn =
                    if (cleanedPhone.startsWith("0")) {
                        cleanedPhone.substring(1, cleanedPhone.length)
                    } else {
                        cleanedPhone
                    }
                // An input of just "+" or "0" ends up empty here and marks the field error without
                // sending.
                if (normalizedMsisdn.isEmpty()) {
                    uiStateFlow.update {
                        it.copy(isFieldError = true)
                    }
                } else {
                    uiStateFlow.update {
                        it.copy(isFieldError = false)
                    }
                    // The request runs in the view model's scope, so it outlives this call;
                    // loading is set inside the coroutine and cleared after either outcome.
                    viewModel.viewModelScope.launch {
                        uiStateFlow.update { it.copy(isLoading = true) }

                        when (
                            val response =
                                viewModel.otpSender.sendCodeWithChannel(
                                    normalizedMsisdn,
                                    "WHATSAPP",
                                    viewModel.memberId
                                )
                            ) {
                                is Success -> {
                                    // Only success sets goToOtp, which OtpNavigation turns into
                                    // opening OtpActivity.
                                    uiStateFlow.update { it.copy(goToOtp = true) }
                                }

                                is Failure -> {
                                    uiStateFlow.update {
                                        it.copy(isError = response.reason as LoginFailure?)
                                    }
                                }
                            }

                        uiStateFlow.update { it.copy(isLoading = false) }

                    }
                }
            }
        }
        return Unit
    }
}
