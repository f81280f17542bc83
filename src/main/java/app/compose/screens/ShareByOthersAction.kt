package app.compose.screens

import com.selvinor.referral.ui.ReferralViewModel

/** "Others" share action: logs the event, then updates the view model. */
internal class ShareByOthersAction(private val viewModel: ReferralViewModel) {
    suspend operator fun invoke() {
        viewModel.analytics.logEvent("Refer Through others")
        // The event is logged before the banner is shown.
        viewModel.setBannerVisible(true)
    }
}
