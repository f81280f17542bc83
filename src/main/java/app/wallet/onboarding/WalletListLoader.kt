/*
 * Fetches wallets from the repository and records the outcome on the shared UI state with
 * compare-and-set retry loops. A Success becomes the wallet list with loading cleared, a Failure
 * becomes isError, and any other result throws.
 */
package app.wallet.onboarding

import app.error.ErrorInfo2
import app.ovo.Wallet
import app.result.Failure
import app.result.Success
import com.selvinor.preferred_wallet.PreferredWalletViewModel
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun loadWalletList(model: PreferredWalletViewModel) {
    var value: PreferredWalletUiState
    val fetchWallets = model.walletRepository.loadItems()
    val flowState: MutableStateFlow<PreferredWalletUiState> = model.preferredState
    if (fetchWallets is Success) {
        val value2: List<Wallet> =
            fetchWallets.value as List<Wallet>
        do {
            value = flowState.value
            // The list is rebuilt on every retry and sized to the fetched count; for example,
            // three wallets give three entries in fetched order.
            val arrayList: ArrayList<PreferredWalletModel> =
                ArrayList<PreferredWalletModel>(value2.size)
            for (wallet in value2) {
                arrayList.add(
                    PreferredWalletModel(
                        wallet.paymentMethod,
                        wallet.paymentMethodName,
                        wallet.largeImageUrl,
                    ),
                )
            }
        } while (!flowState.compareAndSet(
                value,
                value.copy(
                    walletList = arrayList,
                    listLoading = false,
                ),
            )
        )
    } else {
        if (fetchWallets !is Failure) {
            val noWhenBranchMatchedException: NoWhenBranchMatchedException =
                NoWhenBranchMatchedException()
            throw noWhenBranchMatchedException
        }
        // On failure listLoading is left as it was, and a reason that is not an ErrorInfo2 throws
        // ClassCastException in the cast below.
        do {
            value = flowState.value
        } while (!flowState.compareAndSet(
                value,
                value.copy(
                    isError = (fetchWallets as Failure).reason as ErrorInfo2,
                ),
            )
        )
    }
}
