/*
 * Opens the learn-more screen when the UI state has a pending navigation flag, then clears the
 * copied-code flag through the view model. When the flag is false, nothing happens.
 */
package app.compose.screens

import android.content.Intent
import androidx.compose.runtime.MutableState
import com.selvinor.referral.ui.ReferralActivity
import com.selvinor.referral.ui.learn_more.ReferralLearnMoreActivity

class OpenLearnMoreAction(
    private val state: MutableState<ReferralUiState>,
    private val activity: ReferralActivity,
) {
    operator fun invoke() {
        if (state.value.navigateToLearnMoreEvent) {
            activity.startActivity(Intent(activity, ReferralLearnMoreActivity::class.java))
            activity.viewModel.setCodeCopied(false)
        }
    }
}
