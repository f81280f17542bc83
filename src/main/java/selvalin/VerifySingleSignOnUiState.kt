/*
 * Screen state replaced through copy; the goTo flags request navigation and are reset once it
 * starts.
 */
package selvalin

import app.verify.otp.LoginFailure

data class VerifySingleSignOnUiState(
    val isLoading: Boolean,
    val isError: LoginFailure?,
    val goToOtp: Boolean,
    val isFieldError: Boolean,
    val socialMediaProvider: String,
    val msisdn: String,
    val goToLogin: Boolean
)
