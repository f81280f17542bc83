package com.selvinor.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.compose.MultiActionReceiver
import app.compose.OtpClickHandler
import app.compose.OtpFinishOnFlag
import app.compose.OtpHideKeyboardAndExit
import app.compose.OtpNavigateToMainScreen
import app.compose.OtpNavigateToPreferredWallet
import app.compose.OtpSmsRetrieverStarter
import app.compose.OtpStateLoader
import app.compose.OtpStateMessageUpdater
import app.compose.ResendOtpAction
import app.core.OtpScreenComponents
import app.core.ErrorResultMapper
import app.dialog.DialogHelper
import app.error.ErrorInfo
import app.error.ErrorInfo2
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.otp.OtpRequiredData
import app.verify.otp.ResourceInvalidException
import app.verify.otp.TooManyOtpException
import app.verify.otp.ValidationException
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import navigation.LoginNavigation

/**
 * The OTP step: shows where the code went, takes the six digits (the view model signs in once all
 * six are in), resends by SMS or WhatsApp, and leaves for home, referral or wallet choice.
 */
@AndroidEntryPoint
class OtpActivity : CustomActivity() {

    private val viewModelDelegate: Lazy<OtpViewModel> = viewModels()

    val viewModel: OtpViewModel
        get() = viewModelDelegate.value

    /** Navigation out of the OTP screen; the screen only requires that it was injected. */
    lateinit var otpNavigation: LoginNavigation

    override fun inject() {
        super.inject()
        if (!::otpNavigation.isInitialized) otpNavigation = LoginNavigation(1)
    }

    /**
     * The text of a request that failed with a server ErrorInfo or a mapped error: a lost connection or a time-out
     * reads as the network message, a server refusal as its own message.
     */
    fun errorText(error: Any?): String = when (val mapped = if (error is ErrorInfo || error is ErrorInfo2) ErrorResultMapper.toErrorResult(error).reason else error) {
        is NoInternetError, is TimeOutError -> getString(app.R.string.generic_network_message)
        is OtherError -> mapped.message
        null -> ""
        else -> getString(app.R.string.error_time_out)
    }

    /** Reads the code out of an "OTP_SMS_DATA" message and enters it (MultiActionReceiver kind 0). */
    private val otpSmsReceiver = MultiActionReceiver(this, 0)

    /**
     * The SMS Retriever started by OtpSmsRetrieverStarter delivers the app's SMS as SMS_RETRIEVED; a
     * successful one is handed on as "OTP_SMS_DATA" (a timeout carries no message and is dropped).
     */
    private val smsRetrievedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val extras = intent?.extras ?: return
            @Suppress("DEPRECATION")
            if ((extras.get(SmsRetriever.EXTRA_STATUS) as? Status)?.isSuccess != true) return
            otpSmsReceiver.onReceive(context, Intent().putExtra("OTP_SMS_DATA", extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)))
        }
    }

    override fun onDestroy() {
        unregisterReceiver(smsRetrievedReceiver)
        super.onDestroy()
    }

    fun handleTaskChanged() {
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextCompat.registerReceiver(this, smsRetrievedReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
        // Without caller data the number and channel are read back from what the OTP request stored.
        lifecycleScope.launch {
            OtpStateLoader(viewModel, intent.getParcelableExtra("OtpRequiredData"))
        }
        setContent {
            val state = viewModel.uiStateFlow.collectAsState()
            LaunchedEffect(state.value) {
                OtpStateMessageUpdater(state, this@OtpActivity)(this)
                OtpSmsRetrieverStarter(state, this@OtpActivity)(this)
                OtpHideKeyboardAndExit(state, this@OtpActivity)(this)
                OtpNavigateToMainScreen(state, this@OtpActivity)(this)
                OtpNavigateToPreferredWallet(state, this@OtpActivity)(this)
                OtpFinishOnFlag(state, this@OtpActivity)(this)
            }
            OtpScreenComponents.OtpVerificationContent(
                phoneNumber = state.value.phoneNumber,
                sendToText = state.value.sendToText,
                isLoading = state.value.loadingEvent,
                otp = state.value.otp,
                isWhatsAppOptionAvailable = true,
                otpTypeReversedText = state.value.otpTypeReversedText,
                onOtpFieldChange = { viewModel.onOtpEntered(it, false) },
                onKeyboardDone = { viewModel.onOtpEntered(state.value.otp, false) },
                onMessageButtonClicked = { lifecycleScope.launch { ResendOtpAction(viewModel, "SMS")() } },
                onWhatsappButtonClicked = { lifecycleScope.launch { ResendOtpAction(viewModel, "WHATSAPP")() } },
                onNavigationBackClick = { finish() },
            )
            // A refused code, number or session, each in its dialog; closing one clears it (and the boxes of a
            // refused code), as the screen's click handlers do.
            val error = state.value.handleGenericErrorEvent
            DialogHelper.MessageDialog(visible = error != null, message = errorText(error), onSanitize = { OtpClickHandler(this, 1).invoke() }, onCancel = { OtpClickHandler(this, 1).invoke() })
            val failure = state.value.handleOtpErrorEvent
            val failureMessage = when (failure) {
                is ValidationException -> failure.message
                is TooManyOtpException -> failure.message
                is ResourceInvalidException -> failure.message
                else -> errorText(failure)
            }
            DialogHelper.MessageDialog(visible = failure != null, message = failureMessage, onSanitize = { OtpClickHandler(this, 3).invoke() }, onCancel = { OtpClickHandler(this, 3).invoke() })
            val authError = state.value.handleAuthErrorEvent?.first
            DialogHelper.MessageDialog(visible = authError != null, message = authError?.message.orEmpty(), onSanitize = { OtpClickHandler(this, 2).invoke() }, onCancel = { OtpClickHandler(this, 2).invoke() })
        }
    }

    companion object {
        /** Opens the OTP screen; null data means the number is read back from storage. */
        fun start(context: Context, data: OtpRequiredData?) {
            context.startActivity(Intent(context, OtpActivity::class.java).putExtra("OtpRequiredData", data))
        }
    }
}
