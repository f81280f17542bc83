/*
 * Holds the OTP screen's state as one immutable value. The fields goToReferralEvent,
 * goToPreferredWalletEvent and finishActivityEvent match the ones VerifyOtpAction sets through
 * uiState.update with copy, changing one field and keeping the rest.
 */
package app.compose

import app.error.ErrorInfo
import app.verify.otp.LoginFailure

/**
 * Every field has a default, so OtpUiState() needs no arguments: nullable events start null,
 * Boolean flags start false and goToHomeEvent starts as a pair of false.
 */
data class OtpUiState(
    val second: String? = null,
    val number: String? = null,
    val showOtpErrorEvent: Any? = null,
    val showOtpNumberNotFoundEvent: Pair<String?, String?>? = null,
    val showDescriptionMessageEvent: Triple<String?, String?, String?>? = null,
    val hideChangePhoneNumberEvent: Boolean = false,
    val loadingEvent: Boolean = false,
    val goToHomeEvent: Pair<Boolean, Boolean> = Pair(false, false),
    val goToReferralEvent: Boolean = false,
    val goToPreferredWalletEvent: Boolean = false,
    val finishActivityEvent: Boolean = false,
    val handleGenericErrorEvent: ErrorInfo? = null,
    val handleAuthErrorEvent: Pair<ErrorInfo, Boolean>? = null,
    val startListeningSms: Boolean = false,
    val handleOtpErrorEvent: LoginFailure? = null,
    val otp: String = "",
    val sendToText: String = "",
    val phoneNumber: String = "",
    val isTimerReset: Boolean = false,
    val otpTypeReversedText: String = ""
)
