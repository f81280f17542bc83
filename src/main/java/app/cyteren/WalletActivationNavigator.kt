/*
 * Launches the wallet activation screen when the screen state asks for it, passing along its API
 * data. It then finishes this activity and resets the request.
 */
package app.cyteren

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.wallet_activation.WalletActivationActivity
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Opens wallet activation once requested by the state, then clears the request. */
internal class WalletActivationNavigator(private val stateHolder: State<CreateCyteRenUiState>, private val activity: CreateCyteRenActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // The state holds a flag and optional data; a false flag does nothing.
        stateHolder.value.openWalletActivation.also { (shouldNav, apiData) ->
            if (shouldNav) {
                if (apiData != null) {
                    activity.startActivity(Intent(activity, WalletActivationActivity::class.java).apply {
                        putExtra("WalletActivationApiData", apiData)
                        addFlags(33554432)
                    })
                    activity.finish()
                }
                // This reset runs whenever the flag was set, even with no data, so later runs do
                // not act on the same request.
                activity.viewModel.profileState.update { it.copy(openWalletActivation = Pair(false, null)) }
            }
        }
    }
}
