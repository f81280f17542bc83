/*
 * When goToReferralEvent is set, it hides the keyboard, builds a main-screen intent with
 * otpNavigation.createIntent, launches it with launchActivity and finishes the OTP activity. It
 * passes no referral code and no stack-clearing option.
 */
package app.compose

import androidx.compose.runtime.State
import app.mainscreen.createIntent
import app.navigation.launchActivity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.selvinor.otp.OtpActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Navigates to the main screen when the referral event is set.
 */
internal class OtpNavigateToMainScreen(
    private val stateFlow: State<OtpUiState>,
    private val activity: OtpActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (stateFlow.value.goToReferralEvent) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            launchActivity(
                activity,
                activity.otpNavigation.createIntent(activity, canGoToQuickBook = true, fromOtp = true)
            )
            // Finishing after the launch removes the OTP screen from the back stack.
            activity.finish()
        }
    }
}
