package login

import app.error.ErrorInfo2
import app.verify.otp.LoginFailure

/**
 * UI state for the login screen.
 */
data class LoginUiState(
    val isLoading: Boolean = false,
    val isHuaweiNonGoogle: Boolean = false,
    val loginWithFacebook: Boolean = false,
    val loginWithGoogle: Boolean = false,
    val checkMarkIndonesia: Boolean = false,
    val checkMarkEnglish: Boolean = false,
    val isPhoneEmptyError: Boolean = false,
    val handleError: LoginFailure? = null,
    val goToOtp: Boolean = false,
    val phoneNumber: String = "",
    val updateResource: Boolean? = null,
    val loginUiText: LoginUiText = LoginUiText("", "", "", "", "", "", ""),
    val handleGenericError: ErrorInfo2? = null,
    val showNeedsPermissionDialog: Boolean = false,
    val goToPrivacyPolicy: Boolean = false,
    val goToTermsAndConditions: Boolean = false,
    val showErrorDialog: Boolean = false,
    val isTermsAccepted: Boolean = false,
    val showQrCode: Boolean = false,
)
