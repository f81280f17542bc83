/*
 * When goToWalletEvent is set, this checks navigation, calls ActivityCloser.closeAll on the
 * activity, then calls clearDialog; otherwise nothing happens.
 */
package app.mainscreen

import androidx.compose.runtime.State
import app.core.ActivityCloser
import com.selvinor.main_screen.MainScreenActivity

internal class WalletRedirect(
    private val activity: MainScreenActivity,
    private val state: State<MainScreenUiState>,
) {
    suspend operator fun invoke() {
        if (state.value.goToWalletEvent) {
            activity.checkNavigationInitialized()
            ActivityCloser.closeAll(activity)
            activity.viewModel.clearDialog()
        }
    }
}
