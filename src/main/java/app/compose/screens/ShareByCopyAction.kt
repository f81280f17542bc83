package app.compose.screens

import app.fragment.trackEvent
import com.selvinor.referral.ui.ReferralViewModel

/** Copy-code share action: logs the event, then passes the code to the view model. */
internal class ShareByCopyAction(
    private val viewModel: ReferralViewModel,
    private val code: String,
) {
    suspend operator fun invoke() {
        viewModel.analytics.trackEvent("Refer Through Copy Code")
        // Logging runs first, so the event is recorded even if the query update throws.
        viewModel.setSearchQuery(code)
    }
}
