package app.wallet2

import utils.FragmentUtils.trackEvent as track
import com.selvinor.user_wallet.WalletViewModel

suspend fun WalletViewModel.openWalletMenu() {
    // Only records the analytics event; no state is changed.
    track(tracker, "Wallet Menu")
}
