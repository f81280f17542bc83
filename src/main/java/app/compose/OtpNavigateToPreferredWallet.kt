/*
 * When goToPreferredWalletEvent is set, it hides the keyboard, starts the preferred-wallet
 * activity by its class name in a new, cleared task and finishes the OTP activity.
 */
package app.compose

import androidx.compose.runtime.State
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import com.selvinor.otp.OtpActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Navigates to PreferredWalletActivity when flag is true.
 */
internal class OtpNavigateToPreferredWallet(
    private val stateFlow: State<OtpUiState>,
    private val activity: OtpActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (stateFlow.value.goToPreferredWalletEvent) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            // Fails fast when the navigation has not been initialized yet.
            activity.otpNavigation
            // The target is named by a string, so it is resolved only at runtime within this app's
            // package, and a wrong name fails when the activity is started.
            val preferredWalletIntent =
                Intent().setClassName(activity, "com.selvinor.preferred_wallet.PreferredWalletActivity").apply {
                    // NEW_TASK together with CLEAR_TASK removes every activity already in the
                    // task, so Back cannot return to the OTP screen or any screen before it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            activity.startActivity(preferredWalletIntent)
            activity.finish()
        }
    }
}
