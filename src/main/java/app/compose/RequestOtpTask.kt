package app.compose

import com.selvinor.otp.OtpViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Sends the code again over [otpType] ("SMS" or "WHATSAPP"), as the OTP screen's resend buttons do. */
class RequestOtpTask(
    private val viewModel: OtpViewModel,
    private val otpType: String,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ResendOtpAction(viewModel, otpType)()
    }
}
