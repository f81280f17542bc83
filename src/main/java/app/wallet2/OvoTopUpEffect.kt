/*
 * When openTopUpOvo is set, opens the OVO top-up screen through the given result launcher and then
 * calls clearDialogs on the view model. Nothing happens while the flag is false.
 */
package app.wallet2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.selvinor.user_wallet.WalletActivity
import com.selvinor.user_wallet.topup.ovo.TopUpOvoActivity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ovoTopUpEffect(
    walletState : State<WalletUiState>,
    activity: WalletActivity,
    launcher: ActivityResultLauncher<Intent>
) {
    if (walletState.value.openTopUpOvo) {
        val intent = Intent(activity, TopUpOvoActivity::class.java)
        launcher.launch(intent)
        activity.viewModel.clearDialogs()
    }
}
