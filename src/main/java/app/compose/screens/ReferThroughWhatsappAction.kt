package app.compose.screens

import app.fragment.FragmentUtils
import com.selvinor.referral.ui.ReferralViewModel

class ReferThroughWhatsappAction(
    private val viewModel: ReferralViewModel,
) {
    /**
     * Records the screen view, then sets the view model's enabled flag.
     */
    suspend operator fun invoke() {
        FragmentUtils.trackScreen(viewModel.analytics, "Refer Through Whatsapp")
        viewModel.setEnabled(true)
    }
}
