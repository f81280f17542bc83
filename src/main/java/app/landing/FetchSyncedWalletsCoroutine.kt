/*
 * Loads wallets through the view model's repository with the loading flag raised. On success it
 * fires either the no-synced-wallet or the has-synced-wallet event; on failure it posts the reason
 * and logs an analytics error.
 */
package app.landing

import kotlinx.coroutines.CoroutineScope
import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.landing_page.WuzzLandingPageViewModel
import app.ovo.Wallet

class FetchSyncedWalletsCoroutine(
    private val viewModel: WuzzLandingPageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loading = viewModel.isLoading
        loading.setValue(true)

        when (val result = viewModel.walletRepository.loadItems()) {
            is Success -> {
                // Keeps wallets that are not pending and whose payment method is not the one
                // excluded by name; the cast expects the success value to iterate Wallet items.
                val list = (result.value as Iterable<Wallet>)
                    .filter { it.paymentMethod != "MIDTRANS" }
                    .filter { it.isPending.not() }

                if (list.isEmpty())
                    viewModel.noSyncedWallet.setValue(Any())
                else
                    viewModel.hasSyncedWallet.setValue(Any())
            }

            is Failure -> {
                viewModel.errorEvent.setValue(result.reason)

                val map = hashMapOf(
                    "page" to "Wuzz onboarding page",
                    "errorMessage" to result.reason.toString(),
                    "eventAction" to "Wuzz - Get All Synced Wallet"
                )
                viewModel.analyticsTracker.fillDeviceInfo("Wuzz - Error", HashMap<String, Any>(map), true)
            }
        }

        // This runs after either branch, so the flag goes back to false on success and on failure
        // alike.
        loading.setValue(false)
    }

}
