/*
 * Draws the body of a wallet bottom sheet and uses kind to choose between per-wallet actions and
 * the default-wallet picker. Each branch reads the current wallet state and draws nothing while
 * its selected wallet is null. Clicks go to WalletActionHandler instances whose kind picks the
 * action.
 */
package app.wallet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.core.WalletItemActions
import app.core.WalletList
import com.selvinor.user_wallet.WalletActivity

class ModalBottomSheetContent(
    private val walletState: State<WalletUiState>,
    private val activity: WalletActivity,
    private val kind: Int
) {
    @Composable
    operator fun ColumnScope.invoke() {
        when (kind) {
            0 -> {
                walletState.value.showManageWallet.second?.let {
                    // Keying remember on the activity keeps the same handler objects across
                    // recompositions and rebuilds them only when the activity changes.
                    val listener: (Any?) -> Unit = remember(activity) { WalletActionHandler(activity, 3) }
                    val listener2: (Any?) -> Unit = remember(activity) { WalletActionHandler(activity, 4) }
                    val listener3: (Any?) -> Unit = remember(activity) { WalletActionHandler(activity, 5) }
                    // The kind 5 handler is passed third and the kind 4 handler is passed fourth.
                    WalletItemActions(
                        it,
                        listener,
                        listener3,
                        listener2,
                        walletState.value.showManageWallet.first
                    )
                }
            }
            else -> {
                walletState.value.showSelectDefaultWallet.second?.let {
                    val listener: (Any?) -> Unit = remember(activity) { WalletActionHandler(activity, 6) }
                    // Kind 6 falls into the handler's default branch, which removes the tapped
                    // wallet.
                    WalletList(walletState.value.walletList, listener)
                }
            }
        }
    }
}
