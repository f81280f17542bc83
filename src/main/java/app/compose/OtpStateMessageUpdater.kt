/*
 * When showDescriptionMessageEvent is present, it turns the delivery channel and the fallback
 * channel into localized labels. It then writes the sent-to text, the fallback label and the phone
 * number into the view model's uiState and makes resend visible. A null event leaves the state
 * unchanged.
 */
package app.compose

import androidx.compose.runtime.State
import com.selvinor.R
import com.selvinor.otp.OtpActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class OtpStateMessageUpdater(
    private val stateFlow: State<OtpUiState>,
    private val activity: OtpActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The event is destructured into the channel name, the msisdn and the fallback channel
        // name.
        stateFlow.value.showDescriptionMessageEvent?.let { (textMessage, msisdn, fallbackMode) ->
            val readableTextMessage =
                when (textMessage.orEmpty()) {
                    "SMS" -> activity.getString(R.string.send_otp_through_sms)
                    "WHATSAPP" -> activity.getString(R.string.send_otp_through_whatsapp)
                    else -> ""
                }
            // Only the exact strings "SMS" and "WHATSAPP" map to labels, and null or any other
            // value gives an empty label.
            val readableFallbackMode =
                when (fallbackMode.orEmpty()) {
                    "SMS" -> activity.getString(R.string.send_otp_through_sms)
                    "WHATSAPP" -> activity.getString(R.string.send_otp_through_whatsapp)
                    else -> ""
                }
            // The channel label fills the otp_was_sent_to template, so "SMS" inserts the
            // send_otp_through_sms string.
            activity.viewModel.uiState.update { state ->
                state.copy(sendToText = String.format(activity.getString(R.string.otp_was_sent_to), readableTextMessage))
            }
            activity.viewModel.uiState.update { state ->
                state.copy(otpTypeReversedText = readableFallbackMode)
            }
            // The msisdn is prefixed with a plus sign, so "12345" becomes "+12345".
            activity.viewModel.uiState.update { state ->
                state.copy(phoneNumber = String.format("+%s", msisdn))
            }
            // Resend is shown only after all three fields have been written.
            activity.viewModel.setResendVisible(true)
        }
    }
}
