/*
 * Launches the wallet activity through the result launcher when the state's goToWallet flag is
 * true, then calls the view model's resetState.
 */
package app.payment2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.selvinor.user_wallet.WalletActivity.Companion.createIntent as walletIntent

class OpenWalletLambda(val stateFlow: State<SelectPaymentAndCouponUiState>, val context: Context, val owner: SelectPaymentFragment, val launcher: ActivityResultLauncher<Intent>) {
    suspend fun invoke() {
        if (stateFlow.value.goToWallet) {
            // Fails when the navigation has not been set up yet
            owner.selectPaymentNavigation
            launcher.launch(
                walletIntent(context)
            )
            // launch does not wait for the wallet to return, so the state is reset straight after
            // the request is sent.
            owner.getViewModel().resetState()
        }
    }
}
