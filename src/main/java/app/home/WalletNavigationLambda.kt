/*
 * Runs as a suspend block that checks goToUserWalletEvent in the shared state, opens the wallet
 * through ActivityCloser, then asks the view model to reset navigation events.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.ActivityCloser
import kotlinx.coroutines.CoroutineScope

// Opens the wallet screen when the UI state asks for it.
class WalletNavigationLambda(
    private val uiState: MutableState<HomeUiState>,
    private val homeFragment: HomeFragment,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With the flag false it does nothing, so it can run on each state change.
        if (uiState.value.goToUserWalletEvent) {
            homeFragment.ensureHomeNavigation()
            ActivityCloser.openWallet(context)
            homeFragment.viewModelLazy.value.resetNavigationEvents()
        }
    }
}
