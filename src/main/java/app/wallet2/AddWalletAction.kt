/*
 * Records an "Add Wallet" analytics event, then sets openWalletActivation with activation data
 * built from the wallet's id, payment method and name.
 */
package app.wallet2

import app.wallet.activation.WalletActivationApiData
import utils.FragmentUtils
import com.selvinor.user_wallet.WalletViewModel
import kotlinx.coroutines.flow.update

suspend fun WalletViewModel.addWallet(wallet: WalletListModel) {
    FragmentUtils.trackEvent(tracker, "Add Wallet", hashMapOf("walletName" to wallet.paymentMethodName.orEmpty()))
    mutableState.update {
        it.copy(openWalletActivation = true to WalletActivationApiData(wallet.id, wallet.paymentMethod.orEmpty(), "${wallet.paymentMethodName}", null, null))
    }
}
