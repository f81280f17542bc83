/*
 * Starts an email chooser when the UI state has a pending email-click event. The email is
 * prefilled with the invite subject and with the referral description plus link, and the sheet is
 * then hidden through the view model.
 */
package app.compose.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.selvinor.referral.R
import com.selvinor.referral.ui.ReferralActivity

class ShareByEmailAction2(
    private val state: MutableState<ReferralUiState>,
    private val activity: ReferralActivity,
) {
    suspend operator fun invoke() {
        if (state.value.emailClickedEvent) {
            val link = state.value.branchLink ?: ""
            // A mailto URI with an empty address targets apps that handle mailto and leaves the
            // recipient for the user to fill in.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null)).apply {
                putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.ref_promo_card_invite_text))
                putExtra(
                    Intent.EXTRA_TEXT,
                    activity.getString(R.string.ref_refer_earn_user_desc) + "\n\n" + link,
                )
            }
            activity.startActivity(Intent.createChooser(emailIntent, "Send email..."))
            activity.viewModel.setSheetVisible(false)
        }
    }
}
