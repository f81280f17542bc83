/*
 * Starts OTP verification for an edited profile when the UI state holds a goToOtp pair whose flag
 * is true, then closes the edit screen. The name, number, email and birthdate are read from the
 * state and packed into OtpRequiredData, which goes to the OTP screen as an intent extra.
 */
package editprofile

import android.content.Intent
import androidx.compose.runtime.State
import app.otp.OtpEditProfileData
import app.otp.OtpRequiredData
import com.selvinor.otp.OtpActivity
import com.selvinor.profile.EditProfileActivity

/**
 * Opens the OTP screen to verify the edited profile and closes the edit screen.
 */
suspend fun launchOtpSuspend(
    state: State<EditProfileUiState>,
    activity: EditProfileActivity
) {

    val goToOtp = state.value.goToOtp
    if (goToOtp != null) {
        val (isOtpRequired, memberId) = goToOtp
        if (isOtpRequired) {

            val name =  state.value.name
            // The literal "62" is prepended, so an entered "81234" is sent as "6281234".
            val msisdn = "62" + state.value.phoneNumber
            val email =  state.value.email
            val birthdate=  state.value.birthdate

            // Fails fast when the navigation dependency was never injected.
            activity.profileNavigation

            val otp =   OtpRequiredData(
                email = email,
                msisdn = msisdn,
                memberId = memberId,
                otpType = null,
                otpEditProfileData = OtpEditProfileData(
                    fullname = name,
                    birthdate = birthdate,
                ),
            )

            val intent: Intent = Intent(activity, OtpActivity::class.java).apply {
                putExtra("OtpRequiredData", otp)
            }


            activity.startActivity(intent)
            // Finishing after the start removes the edit screen from the back stack.
            activity.finish()

        }
    }
}
