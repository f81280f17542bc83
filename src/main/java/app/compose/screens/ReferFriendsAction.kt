/*
 * A suspend callback that takes a coroutine scope and only records the "Refer Friends and Earn"
 * screen in analytics; the scope argument is not used.
 */
package app.compose.screens

import app.fragment.FragmentUtils
import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.CoroutineScope

class ReferFriendsAction(
    private val viewModel: ReferralViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FragmentUtils.trackScreen(viewModel.analytics, "Refer Friends and Earn")
    }
}
