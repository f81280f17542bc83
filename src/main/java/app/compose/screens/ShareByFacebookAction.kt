package app.compose.screens

import com.selvinor.referral.ui.ReferralViewModel

/** Facebook share action: logs the event, then updates the view model. */
internal class ShareByFacebookAction(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        viewModel.analytics.logEvent("Refer Through Facebook")
        // The event is logged before full-screen mode is set.
        viewModel.setFullScreen(true)
    }
}
