/*
 * Maps a numeric kind to one wallet action, so each handler instance works as a plain callback.
 * The callback receives either the clicked item or an activity result. Most kinds cast the
 * argument to WalletListModel and clear the selected item before they change view model state or
 * start work in its scope.
 */
package app.wallet2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.selvinor.user_wallet.WalletActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WalletActionHandler(private val activity: WalletActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects an ActivityResult. The wallet reloads only on RESULT_OK, but both
                // launch flags are reset in every case.
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.loadWallet()
                }
                activity.viewModel.mutableState.update { it.copy(openWalletActivation = Pair(false, null)) }
                activity.viewModel.mutableState.update { it.copy(openTopUpOvo = false) }
            }
            1 -> {
                // Kind 1 starts the GoPay check in the view model scope, while kind 3 calls it
                // directly after clearing the selection.
                val model = p1 as WalletListModel
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { viewModel.checkGopayInstalled(model) }
            }
            2 -> {
                val model = p1 as WalletListModel
                activity.viewModel.setSelectedItem(model)
            }
            3 -> {
                val model = p1 as WalletListModel
                val viewModel = activity.viewModel
                viewModel.setSelectedItem(null)
                viewModel.checkGopayInstalled(model)
            }
            4 -> {
                val model = p1 as WalletListModel
                val viewModel = activity.viewModel
                viewModel.setSelectedItem(null)
                // Opens the default-wallet picker with the tapped wallet as its selected item.
                viewModel.mutableState.update { it.copy(showSelectDefaultWallet = Pair(true, model)) }
            }
            5 -> {
                val model = p1 as WalletListModel
                val viewModel = activity.viewModel
                viewModel.setSelectedItem(null)
                // A default wallet is not removed here; instead another available, linked
                // wallet is offered as the new default.
                if (model.isDefault) {
                    // Offer the first other usable wallet as the new default
                    viewModel.mutableState.update {
                        // The pick comes from the current wallet list and may be null when no
                        // wallet qualifies. In that case the picker sheet draws nothing.
                        it.copy(
                            showSelectDefaultWallet = Pair(
                                true,
                                viewModel.mutableState.value.walletList.firstOrNull { wallet ->
                                    !wallet.isDefault && wallet.isAvailable && !wallet.isPending
                                }
                            )
                        )
                    }
                } else {
                    viewModel.viewModelScope.launch { viewModel.removeWallet(model.id) }
                }
            }
            else -> {
                // Every other kind, including kind 6 used by the picker sheet, removes the wallet
                // by id.
                val model = p1 as WalletListModel
                val viewModel = activity.viewModel
                viewModel.setSelectedItem(null)
                viewModel.viewModelScope.launch { viewModel.removeWallet(model.id) }
            }
        }
    }
}
