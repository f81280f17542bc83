/*
 * When the first element of goToHomeEvent is true, it hides the soft keyboard, starts the main
 * screen through the activity's otpNavigation and finishes the OTP activity.
 */
package app.compose

import androidx.compose.runtime.State
import app.mainscreen.startMainScreen
import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.selvinor.otp.OtpActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Hides the keyboard, opens the main screen and finishes the activity when the home event is fired.
 */
internal class OtpHideKeyboardAndExit(
    private val stateFlow: State<OtpUiState>,
    private val activity: OtpActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // goToHomeEvent is destructured into whether to go home and whether this is the login
        // flow.
        val (isHome, isLoginFlow) = stateFlow.value.goToHomeEvent
        if (isHome) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // If nothing has focus, a null window token is passed.
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            activity.otpNavigation.startMainScreen(
                activity,
                referralCode = null,
                canGoToQuickBook = true,
                fromOtp = true,
                clearStack = isLoginFlow
            )
            activity.finish()
        }
    }
}
