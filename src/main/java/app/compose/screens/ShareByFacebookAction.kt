package app.compose.screens

import app.fragment.trackEvent
import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.CoroutineScope

/** Facebook share action: logs the event, then updates the view model. */
internal class ShareByFacebookAction(private val viewModel: ReferralViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analytics.trackEvent("Refer Through Facebook")
        // The event is logged before full-screen mode is set.
        viewModel.setFullScreen(true)
    }
}
