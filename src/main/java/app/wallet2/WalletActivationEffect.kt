/*
 * When activation is requested, launches wallet activation through the result launcher and passes
 * the pending payload as the WalletActivationApiData extra. clearDialogs runs whenever the flag is
 * set, even when the payload is null and nothing is launched.
 */
package app.wallet2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.selvinor.user_wallet.WalletActivity
import com.selvinor.wallet_activation.WalletActivationActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.walletActivationEffect(
    walletState : State<WalletUiState>,
    activity: WalletActivity,
    launcher: ActivityResultLauncher<Intent>
) {
    if (walletState.value.openWalletActivation.first) {
        walletState.value.openWalletActivation.second?.let {
            val intent = Intent(activity, WalletActivationActivity::class.java)
            intent.putExtra("WalletActivationApiData", it)
            launcher.launch(intent)
        }
        activity.viewModel.clearDialogs()
    }
}
