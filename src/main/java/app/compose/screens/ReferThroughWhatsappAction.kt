/*
 * A suspend callback that records the "Refer Through Whatsapp" screen in analytics and then
 * enables the view model through setEnabled(true); the scope argument is not used.
 */
package app.compose.screens

import app.fragment.FragmentUtils
import com.selvinor.referral.ui.ReferralViewModel
import kotlinx.coroutines.CoroutineScope

class ReferThroughWhatsappAction(
    private val viewModel: ReferralViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FragmentUtils.trackScreen(viewModel.analytics, "Refer Through Whatsapp")
        viewModel.setEnabled(true)
    }
}
