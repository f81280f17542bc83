package com.selvinor.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvinor.domain.error.GenericError
import config.ConfigProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import locale.LocaleStore
import otpdomain.ExpiredOtpError
import otpdomain.InvalidOtpError
import otpdomain.OtpAttemptLimitError
import otpdomain.OtpError
import otpdomain.RequestOtpUseCase
import otpdomain.ResendOtpUseCase
import otpdomain.SendOtpUseCase
import app.compose.OtpUiState
import phone.PhoneFormatter
import app.result.Failure
import app.result.Success
import ticket.TicketInfo
import timer.CountdownTimer
import usecase.Country
import usecase.EventReporter
import usecase.Navigator
import usecase.PhoneDataSource
import usecase.SubmitOtpUseCase

class OtpViewModel(
    val requestOtpUseCase: RequestOtpUseCase,
    val sendOtpUseCase: SendOtpUseCase,
    val resendOtpUseCase: ResendOtpUseCase,
    val submitOtpUseCase: SubmitOtpUseCase,
    val countdownTimer: CountdownTimer,
    val tracker: EventReporter,
    val localeStore: LocaleStore,
    val phoneFormatter: PhoneFormatter,
    val logger: EventReporter,
    val countryCodes: PhoneDataSource,
    val phoneMasks: PhoneDataSource,
    val navigator: Navigator,
    val analyticsLogger: EventReporter,
    val crashReporter: EventReporter,
    val configProvider: ConfigProvider,
) : ViewModel() {

    /**
     * Arguments are positional, so their order must match the OtpUiState constructor exactly; text
     * fields start empty, and most flags start false or null.
     */
    val uiState = MutableStateFlow(
        OtpUiState(
            null, null, null, null, null, false, false, false to false, false,
            false, false, null, null, true, null, "", "", "", false, ""
        )
    )
    val uiStateFlow: StateFlow<OtpUiState> = uiState.asStateFlow()

    var ticketInfo: TicketInfo? = null

    fun setSmsFallback(fallback: Boolean) {
        // The first element is always true; only the second carries the caller's flag.
        uiState.update { it.copy(smsFallback = true to fallback) }
    }

    suspend fun requestOtp(phone: String, channel: String) {
        when (val result = requestOtpUseCase.execute(phone, channel)) {
            is Success -> {
                val data = result.data
                setChannelInfo(channel, data.channel, data.destination)
            }
            is Failure -> {
                handleOtpError(result.error)
            }
        }
    }

    suspend fun verifyOtp(phone: String, orderId: String, channelSwitch: String, flowType: String, channel: String) {
        when (val result = submitOtpUseCase.execute(phone, orderId, channelSwitch, flowType, channel)) {
            is Success -> {
                val data = result.data
                // A null used channel becomes "", so it is reported as a mismatch unless the
                // requested channel is also "".
                setChannelInfo(channel, data.channel ?: "", data.destination)
            }
            is Failure -> {
                setError(result.error as GenericError)
            }
        }
    }

    suspend fun sendOtp(phone: String, channel: String, reference: String) {
        when (val result = sendOtpUseCase.execute(phone, channel, reference)) {
            is Success -> {
                val data = result.data
                setChannelInfo(channel, data.channel, data.destination)
            }
            is Failure -> {
                handleOtpError(result.error)
            }
        }
    }

    fun onOtpEntered(otpCode: String, deviceOtp: Boolean) {
        // OTP codes are six characters long
        if (otpCode.length > 6) return

        // Input longer than six characters is rejected before it is stored, so the stored code
        // never exceeds six.
        setOtp(otpCode)
        // Shorter input is only stored for display; the code goes out only once all six characters
        // are in.
        if (otpCode.length < 6) return
        // Copied to a local so the null checks still hold while reference and channel are read.
        val info = ticketInfo
        if (info != null && info.token != null) {
            val reference = info.reference
            val channel = info.channel
            viewModelScope.launch {
                sendOtp(reference, channel, otpCode)
            }
        } else {
            // Without ticket info or a token nothing is sent; the caller's deviceOtp flag is
            // handed to the SMS fallback state instead.
            viewModelScope.launch {
                setSmsFallback(deviceOtp)
            }
        }
    }

    fun setResendVisible(visible: Boolean) {
        uiState.update { it.copy(resendVisible = visible) }
    }

    fun setLoading(loading: Boolean) {
        uiState.update { it.copy(isLoading = loading) }
    }

    fun setDisplayedError(error: OtpError?) {
        uiState.update { it.copy(displayedError = error) }
    }

    fun setError(error: GenericError?) {
        uiState.update { it.copy(error = error) }
    }

    // OTP-specific errors are shown on the screen, all others as a generic error
    fun handleOtpError(error: OtpError?) {
        // A null error matches none of the three types, so it reaches setError and clears the
        // generic error.
        if (error !is InvalidOtpError && error !is ExpiredOtpError && error !is OtpAttemptLimitError) {
            setError(error as GenericError?)
        } else {
            setDisplayedError(error)
        }
    }

    fun setChannelInfo(requestedChannel: String?, usedChannel: String?, destination: String?) {
        // Exact string comparison: differing case, or null on only one side, counts as a mismatch,
        // while two nulls count as a match.
        if (requestedChannel != usedChannel) {
            // The code went out over another channel than the one requested
            setChannelMismatch(requestedChannel to usedChannel)
        } else {
            // The third element names the other channel. Example: requested and used "SMS" gives
            // ("SMS", destination, "WHATSAPP"); requested "WHATSAPP" gives "SMS".
            setSentChannel(Triple(usedChannel, destination, if (requestedChannel == "WHATSAPP") "SMS" else "WHATSAPP"))
        }
    }

    fun setSentChannel(sentChannel: Triple<String?, String?, String>?) {
        uiState.update { it.copy(sentChannel = sentChannel) }
    }

    fun setChannelMismatch(channelMismatch: Pair<String?, String?>?) {
        uiState.update { it.copy(channelMismatch = channelMismatch) }
    }

    fun setOtp(otp: String) {
        uiState.update { it.copy(otp = otp) }
    }

    fun setSelectedCountry(country: Country?, sendChannel: Boolean) {
        uiState.update { it.copy(selectedCountry = country to sendChannel) }
    }

    fun setSending(sending: Boolean) {
        uiState.update { it.copy(isSending = sending) }
    }
}
