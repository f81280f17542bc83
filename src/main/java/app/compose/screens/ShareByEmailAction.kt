package app.compose.screens

import app.fragment.trackEvent
import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.CoroutineScope

/** Email share action: logs the event, then updates the view model. */
internal class ShareByEmailAction(private val viewModel: ReferralViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analytics.trackEvent("Refer Through email")
        // The event is logged before the sheet state changes.
        viewModel.setSheetVisible(true)
    }
}
