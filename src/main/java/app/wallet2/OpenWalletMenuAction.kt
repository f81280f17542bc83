/*
 * Records a "Wallet Menu" analytics event and changes no state.
 */
package app.wallet2

import utils.FragmentUtils
import com.selvinor.user_wallet.WalletViewModel

suspend fun WalletViewModel.openWalletMenu() {
    FragmentUtils.trackEvent(tracker, "Wallet Menu")
}
