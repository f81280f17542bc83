package app.compose.screens

import app.fragment.trackEvent
import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.CoroutineScope

/** "Others" share action: logs the event, then updates the view model. */
internal class ShareByOthersAction(private val viewModel: ReferralViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analytics.trackEvent("Refer Through others")
        // The event is logged before the banner is shown.
        viewModel.setBannerVisible(true)
    }
}
