package app.compose.screens

import app.fragment.FragmentUtils
import com.selvinor.referral.ui.ReferralViewModel

class ReferFriendsAction(
    private val viewModel: ReferralViewModel,
) {
    /**
     * Only records the screen view. No state is changed here.
     */
    suspend operator fun invoke() {
        FragmentUtils.trackScreen(viewModel.analytics, "Refer Friends and Earn")
    }
}
