/*
 * Shares the referral link as plain text when the UI state has a pending Facebook-click event, but
 * only if the package checked below is installed and enabled. Otherwise, it marks loading complete
 * on the view model. Failures while checking or launching are printed and swallowed.
 */
package app.compose.screens

import android.content.Intent
import android.os.Build
import androidx.compose.runtime.MutableState
import android.content.pm.PackageManager
import com.selvinor.referral.ui.ReferralActivity

class ShareToFacebookAction(
    private val state: MutableState<ReferralUiState>,
    private val activity: ReferralActivity,
) {
    suspend operator fun invoke() {
        if (state.value.facebookClickedEvent) {
            val link = state.value.branchLink ?: ""
            try {
                // getApplicationInfo throws for a package that is not installed; that exception is
                // caught here and treated as false, the same as a package whose enabled flag is
                // false.
                val installed = try {
                    // From Tiramisu on, the flags come from PackageManager.ApplicationInfoFlags. Older releases pass 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.packageManager.getApplicationInfo(
                            "com.facebook.katana",
                            PackageManager.ApplicationInfoFlags.of(0),
                        ).enabled
                    } else {
                        activity.packageManager.getApplicationInfo(
                            "com.facebook.katana",
                            0,
                        ).enabled
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                if (installed) {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_TEXT, link)
                        type = "text/plain"
                    }
                    activity.startActivity(shareIntent)
                    activity.viewModel.setFullScreen(false)
                } else {
                    activity.viewModel.setLoadingComplete(true)
                }
            } catch (e: Exception) {
                // Catches errors from startActivity, such as no activity handling the intent, so
                // they do not reach the caller; in that case neither view model call runs.
                e.printStackTrace()
            }
        }
    }
}
