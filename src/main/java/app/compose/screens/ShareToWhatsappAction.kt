/*
 * Sends the referral link as plain text straight to the WhatsApp package when the UI state has a
 * pending WhatsApp-click event. DialogHelper decides whether that app is installed, given the
 * fragment manager and a callback. The same ReferralActions handler is passed as that callback and
 * is also invoked after the share starts.
 */
package app.compose.screens

import android.content.Intent
import androidx.compose.runtime.MutableState
import app.dialog.DialogHelper
import com.selvinor.referral.ui.ReferralActivity

class ShareToWhatsappAction(
    private val state: MutableState<ReferralUiState>,
    private val activity: ReferralActivity,
) {
    suspend operator fun invoke() {
        if (state.value.whatsappClickedEvent) {
            val fragmentManager = activity.supportFragmentManager
            val link = state.value.branchLink ?: ""
            val handler = ReferralActions(activity, 11)
            val whatsappInstalled = DialogHelper.isWhatsAppInstalled(activity, fragmentManager) { handler.invoke() }
            if (whatsappInstalled) {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, link)
                    type = "text/plain"
                    // With the package set, the system does not offer other apps as targets for
                    // this intent.
                    setPackage("com.whatsapp")
                }
                activity.startActivity(shareIntent)
                handler.invoke()
            }
        }
    }
}
