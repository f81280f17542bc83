package app.cyteren

import androidx.compose.runtime.State
import app.core.WalletStatusHandler
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity
import kotlinx.coroutines.CoroutineScope

/** Shows the error held in the state, if any. */
internal class CyteRenErrorDialogCollector(private val stateHolder: State<CreateCyteRenUiState>, private val activity: CreateCyteRenActivity) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Nothing is shown when error is null. The error isn't cleared here, so the same state
        // shows it again on a rerun.
        stateHolder.value.error?.let {
            WalletStatusHandler.handleWalletStatus(activity, activity.supportFragmentManager,
                it,
                ComposableChild(activity, 1))
        }
    }
}
