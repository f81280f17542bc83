/*
 * Re-sends an OTP for the ticket held by the view model. It logs a Resend OTP tracking event,
 * clears the sent channel, turns loading on, makes one request and then turns loading off. SSO
 * tickets go to resendOtp, tickets with profile edit data go to verifyOtp, and all others,
 * including no ticket, go to requestOtp.
 */
package app.compose

import com.selvinor.otp.OtpViewModel

class ResendOtpAction(
    private val viewModel: OtpViewModel,
    private val otpType: String,
) {
    suspend operator fun invoke() {
        val ticketInfo = viewModel.ticketInfo

        viewModel.tracker.fillDeviceInfo(
            "Resend OTP",
            hashMapOf(
                "msisdn" to (ticketInfo?.msisdn ?: "-"),
                "User Status" to if (ticketInfo?.isNewAccount == true) "New" else "Current",
            ),
            false,
        )

        viewModel.setSentChannel(null)

        // Only the SMS type sets the sending flag; any other type leaves it as it was.
        if (otpType == "SMS") {
            viewModel.setSending(true)
        }

        viewModel.setLoading(true)

        val ticketInfo2 = viewModel.ticketInfo

        if (ticketInfo2?.isFromSso == true) {
            viewModel.resendOtp(
                ticketInfo2.msisdn,
                otpType,
                ticketInfo2.ssoMemberId,
            )
        } else {
            if (ticketInfo2?.otpEditProfileData != null) {
                val name = ticketInfo2.otpEditProfileData?.fullname
                // These non-null assertions read ticketInfo again and rely on it still returning
                // the ticket checked as ticketInfo2 just above.
                val birthdate = viewModel.ticketInfo!!.otpEditProfileData?.birthdate
                val email = viewModel.ticketInfo!!.email
                viewModel.verifyOtp(
                    name,
                    viewModel.ticketInfo!!.msisdn,
                    birthdate,
                    email,
                    otpType,
                )
            } else {
                viewModel.requestOtp(
                    ticketInfo2?.msisdn,
                    otpType,
                )
            }
        }
        // Loading is turned off once the chosen request has returned, whichever branch ran.
        viewModel.setLoading(false)
    }
}
