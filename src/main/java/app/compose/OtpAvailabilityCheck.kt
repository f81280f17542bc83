/*
 * Turns on the SMS fallback when the config provider enables it, otherwise passes the phone number
 * to onOtpEntered.
 */
package app.compose

import com.selvinor.otp.OtpViewModel

class OtpAvailabilityCheck(
    private val viewModel: OtpViewModel,
    private val phoneNumber: String,
) {

    suspend operator fun invoke() {
        if (viewModel.configProvider.isSmsFallbackEnabled()) {
            viewModel.setSmsFallback(true)
        } else {
            viewModel.onOtpEntered(phoneNumber, true)
        }
    }
}
