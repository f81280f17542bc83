/*
 * Logs an analytics event and then sets the UI state flag that opens the spot-location dialog.
 */
package app.profile.ui

import app.account.FragmentUtils
import com.selvinor.account.ui.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class AccountIntroCoroutine(private val viewModel: AccountViewModel) {
    suspend fun invoke(scope: CoroutineScope) {
        FragmentUtils.trackEvent(viewModel.analytics, "Where's My Spot")
        // update retries the copy if the state changes concurrently, so the flag is not lost.
        viewModel._uiState.update { it.copy(showWheresMySpotDialog = true) }
    }

}
