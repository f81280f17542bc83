/*
 * Passes a wallet error from the screen state to the shared wallet status handler, along with a
 * callback that clears the error from the view model.
 */
package app.cyteren

import androidx.compose.runtime.State
import app.core.handleWalletStatus
import kotlinx.coroutines.flow.update
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity
import kotlinx.coroutines.CoroutineScope

/** Shows the error held in the state, if any. */
internal class CyteRenErrorDialogCollector(private val stateHolder: State<CreateCyteRenUiState>, private val activity: CreateCyteRenActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A null error skips the handler entirely.
        stateHolder.value.isWalletError?.let {
            handleWalletStatus(activity, activity.supportFragmentManager,
                it,
                { activity.viewModel.profileState.update { it.copy(isWalletError = null) } })
        }
    }
}
