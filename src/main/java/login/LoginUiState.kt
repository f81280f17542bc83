package login

import app.error.ErrorInfo2
import app.verify.otp.LoginFailure

/**
 * UI state for the login screen.
 */
data class LoginUiState(
    val isLoading: Boolean,
    val isHuaweiNonGoogle: Boolean,
    val loginWithFacebook: Boolean,
    val loginWithGoogle: Boolean,
    val checkMarkIndonesia: Boolean,
    val checkMarkEnglish: Boolean,
    val isPhoneEmptyError: Boolean,
    val handleError: LoginFailure?,
    val goToOtp: Boolean,
    val phoneNumber: String,
    val updateResource: Boolean,
    val loginUiText: LoginUiText,
    val handleGenericError: ErrorInfo2?,
    val showNeedsPermissionDialog: Boolean,
    val goToPrivacyPolicy: Boolean
)
