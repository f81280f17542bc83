/*
 * Drives the state of an OTP screen. requestOtp, verifyOtp and resendOtp each call one use case; a
 * Success goes through setChannelInfo, and a Failure goes through handleOtpError. All screen state
 * lives in one MutableStateFlow of OtpUiState, which is shown read-only as uiStateFlow, and every
 * setter replaces that state by copy. onOtpEntered stores the typed code and starts verification
 * in viewModelScope once six characters are present. The three suspend functions launch nothing
 * themselves, so they must be called from a coroutine.
 */
package com.selvinor.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.Account2
import app.account.AuthorizationException
import app.account.ChangePhoneInteractor
import app.account.SignupActions
import app.analytics.ProfileTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.compose.VerifyOtpAction
import app.error.ErrorInfo
import app.otp.OtpRequiredData
import app.verify.otp.LoginFailure
import app.verify.otp.OtpSendFlow
import app.verify.otp.OtpSendWithChannelFlow
import otp.OtpVerifyFlow
import app.compose.OtpUiState
import app.result.Failure
import app.result.Success

class OtpViewModel(
    val requestOtpUseCase: OtpSendFlow,
    val sendOtpUseCase: OtpSendWithChannelFlow,
    val submitOtpUseCase: OtpVerifyFlow,
    val changePhoneUseCase: ChangePhoneInteractor,
    val tracker: ProfileTracker,
    val accountStore: SignupActions,
) : ViewModel() {

    /**
     * Every setter below changes this through update with copy, which retries on concurrent
     * writes, so two setters that race never drop each other's field. The twenty initial values
     * are positional and must follow the order of OtpUiState's constructor.
     */
    val uiState = MutableStateFlow(
        OtpUiState(
            null, null, null, null, null, false, false, false to false, false,
            false, false, null, null, true, null, "", "", "", false, ""
        )
    )
    val uiStateFlow: StateFlow<OtpUiState> = uiState.asStateFlow()

    var ticketInfo: OtpRequiredData? = null

    fun setSmsFallback(fallback: Boolean) {
        // The first element of the pair is always true when set from here; only the second element
        // follows the argument.
        uiState.update { it.copy(goToHomeEvent = true to fallback) }
    }

    suspend fun requestOtp(phone: String?, channel: String) {
        when (val result = requestOtpUseCase.sendCode(phone, channel)) {
            is Success -> {
                // This cast throws ClassCastException if the use case succeeds with anything other
                // than Account2.
                val data = result.value as Account2
                setChannelInfo(channel, data.otpType, data.msisdn)
            }
            is Failure -> {
                handleOtpError(result.reason)
            }
        }
    }

    suspend fun verifyOtp(name: String?, phone: String?, birthdate: String?, email: String?, channel: String) {
        when (val result = changePhoneUseCase.changePhone(name, phone, birthdate, email, channel)) {
            is Success -> {
                val data = result.value as Account2
                // A null otpType becomes "" here, so a mismatch is reported as ("SMS" to ""),
                // where requestOtp and resendOtp would pass ("SMS" to null).
                setChannelInfo(channel, data.otpType ?: "", data.msisdn)
            }
            is Failure -> {
                handleOtpError(result.reason)
            }
        }
    }

    suspend fun resendOtp(phone: String?, channel: String, reference: String?) {
        when (val result = sendOtpUseCase.sendCodeWithChannel(phone, channel, reference)) {
            is Success -> {
                val data = result.value as Account2
                setChannelInfo(channel, data.otpType, data.msisdn)
            }
            is Failure -> {
                handleOtpError(result.reason)
            }
        }
    }

    fun onOtpEntered(otpCode: String, deviceOtp: Boolean) {
        // OTP codes are six characters long
        if (otpCode.length > 6) return

        setOtp(otpCode)
        // For example, "12345" is stored and stops here, "123456" is stored and then verified, and
        // "1234567" was already dropped above without touching state.
        if (otpCode.length < 6) return
        // Verification runs in viewModelScope, so it is cancelled when the view model is cleared,
        // and each six-character entry starts a new launch.
        viewModelScope.launch {
            VerifyOtpAction(this@OtpViewModel, otpCode, deviceOtp)()
        }
    }

    fun setResendVisible(visible: Boolean) {
        uiState.update { it.copy(isTimerReset = visible) }
    }

    fun setLoading(loading: Boolean) {
        uiState.update { it.copy(loadingEvent = loading) }
    }

    fun setDisplayedError(error: LoginFailure?) {
        uiState.update { it.copy(handleOtpErrorEvent = error) }
    }

    fun setError(error: ErrorInfo?) {
        uiState.update { it.copy(handleGenericErrorEvent = error) }
    }

    // OTP-specific errors are shown on the screen, all others as a generic error
    fun handleOtpError(error: Any?) {
        // A null error is no LoginFailure, so it reaches setError and clears the
        // generic error.
        if (error !is LoginFailure) {
            // Any value that is neither LoginFailure nor ErrorInfo also casts to null, which
            // clears the generic error instead of showing one.
            setError(error as? ErrorInfo)
        } else {
            setDisplayedError(error)
        }
    }

    fun setChannelInfo(requestedChannel: String?, usedChannel: String?, destination: String?) {
        if (requestedChannel != usedChannel) {
            // The code went out over another channel than the one requested
            setChannelMismatch(requestedChannel to usedChannel)
        } else {
            // The third element names the other channel: a requested and used "SMS" gives ("SMS",
            // destination, "WHATSAPP"), and "WHATSAPP" gives "SMS".
            setSentChannel(Triple(usedChannel, destination, if (requestedChannel == "WHATSAPP") "SMS" else "WHATSAPP"))
        }
    }

    fun setSentChannel(sentChannel: Triple<String?, String?, String?>?) {
        uiState.update { it.copy(showDescriptionMessageEvent = sentChannel) }
    }

    fun setChannelMismatch(channelMismatch: Pair<String?, String?>?) {
        uiState.update { it.copy(showOtpNumberNotFoundEvent = channelMismatch) }
    }

    fun setOtp(otp: String) {
        uiState.update { it.copy(otp = otp) }
    }

    fun setSelectedCountry(country: AuthorizationException?, sendChannel: Boolean) {
        // A non-null exception becomes an ErrorInfo with code 401 and its message, paired with
        // sendChannel, while null clears the event.
        uiState.update { it.copy(handleAuthErrorEvent = country?.let { ErrorInfo(401, "AuthorizationException", it.message) to sendChannel }) }
    }

    fun setSending(sending: Boolean) {
        uiState.update { it.copy(startListeningSms = sending) }
    }
}
