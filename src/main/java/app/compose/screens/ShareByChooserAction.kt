/*
 * Opens the system share chooser with the referral description followed by the referral link when
 * the UI state has a pending share-click event. Afterwards, it tells the view model to hide the
 * banner.
 */
package app.compose.screens

import android.content.Intent
import androidx.compose.runtime.MutableState
import com.selvinor.referral.R
import com.selvinor.referral.ui.ReferralActivity

class ShareByChooserAction(
    private val state: MutableState<ReferralUiState>,
    private val activity: ReferralActivity,
) {
    suspend operator fun invoke() {
        if (state.value.shareClickedEvent) {
            // A null link becomes an empty string, so the shared text then ends with the
            // description and two newlines.
            val link = state.value.branchLink ?: ""
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    activity.getString(R.string.ref_refer_earn_user_desc) + "\n\n" + link,
                )
                type = "text/plain"
            }
            activity.startActivity(
                Intent.createChooser(shareIntent, activity.resources.getText(R.string.ref_promo_card_invite_text)),
            )
            // Reached only if startActivity returns without throwing.
            activity.viewModel.setBannerVisible(false)
        }
    }
}
