/*
 * Starts WalletActivationActivity through the activity's resultLauncher when openWalletActivation
 * holds true with non-null data, and passes that data as an extra. It leaves the pair itself
 * unchanged.
 */
package app.wallet.onboarding

import android.content.Intent
import androidx.compose.runtime.State
import app.wallet.activation.WalletActivationApiData
import com.selvinor.preferred_wallet.PreferredWalletActivity
import com.selvinor.wallet_activation.WalletActivationActivity

suspend fun launchWalletActivation(
    walletState: State<PreferredWalletUiState>,
    activity: PreferredWalletActivity,
) {
    val boolean: Boolean = (walletState.value.openWalletActivation as Pair<*, *>)
        .component1() as Boolean
    val walletActivationApiData: WalletActivationApiData? =
        (walletState.value.openWalletActivation as Pair<*, *>)
            .component2() as WalletActivationApiData?
    if (boolean && walletActivationApiData != null) {
        val builder: Intent =
            Intent(activity, WalletActivationActivity::class.java)
        builder.putExtra("WalletActivationApiData", walletActivationApiData)
        activity.resultLauncher.launch(builder)
    }
}
