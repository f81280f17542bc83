/*
 * Handles three navigation requests in the wallet state, in this order: a top-up web screen, the
 * Gojek app and the GoPay app. For each flag that is set, its activity starts only when a payload
 * is present, and clearDialogs is called afterwards.
 */
package app.wallet2

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.user_wallet.WalletActivity
import com.selvinor.user_wallet.topup.TopUpWalletActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.walletActivityResultEffect(
    activity: WalletActivity,
    walletState : State<WalletUiState>
) {
    if (walletState.value.openTopUp.first) {
        walletState.value.openTopUp.second?.let {
            val intent = Intent(activity, TopUpWalletActivity::class.java)
            intent.putExtra("title", it.paymentMethodName.toString())
            intent.putExtra("url", it.topUpUrl.toString())
            activity.startActivity(intent)
        }
        activity.viewModel.clearDialogs()
    }

    if (walletState.value.openGojekApps.first) {
        walletState.value.openGojekApps.second?.let {
            // The package name stored in the pair is turned into that package's launch intent by
            // the package manager.
            activity.startActivity(activity.packageManager.getLaunchIntentForPackage(it))
        }
        activity.viewModel.clearDialogs()
    }

    if (walletState.value.openGopayApps.first) {
        walletState.value.openGopayApps.second?.let {
            activity.startActivity(activity.packageManager.getLaunchIntentForPackage(it))
        }
        activity.viewModel.clearDialogs()
    }
}
