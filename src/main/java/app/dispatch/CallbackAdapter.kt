/*
 * Delivers a created link into the referral screen. On success, the token is written into the view
 * model's UI state as branchLink.
 */
package app.dispatch

import app.links.LinkError
import app.compose.screens.ReferralUiState
import com.selvinor.referral.ui.ReferralActivity
import com.selvinor.referral.ui.ReferralViewModel
import app.link.LinkCreateListener
import kotlinx.coroutines.flow.update

// Serves many callback interfaces at once; kind picks what to do with target.
class CallbackAdapter(val target: Any?, val kind: Int) : LinkCreateListener {

    override fun onTokenReceived(token: String?, referredByUrl: LinkError?) {
        // A non-null error means link creation failed, and the UI state is then left unchanged.
        if (referredByUrl == null) {
            // target must be the referral activity; any other object fails the cast.
            val model: ReferralViewModel = (target as ReferralActivity).viewModel
            // On success the token is asserted non-null, so a null token throws here.
            val link: String = token!!
            // update replaces the state with a copy, so every other field of the current state is
            // kept.
            model.uiState.update { value: ReferralUiState -> value.copy(branchLink = link) }
        }
    }
}
