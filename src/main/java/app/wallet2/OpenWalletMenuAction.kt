package app.wallet2

import app.util.track
import com.selvinor.user_wallet.WalletViewModel

suspend fun WalletViewModel.openWalletMenu() {
    // Only records the analytics event; no state is changed.
    track(apiClient, "Wallet Menu")
}
