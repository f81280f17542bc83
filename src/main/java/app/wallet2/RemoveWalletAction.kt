/*
 * Sets isLoading, calls syncPlatform with the id, and reloads the wallets on success or stores an
 * ErrorInfo on failure. It then clears isLoading in either case.
 */
package app.wallet2

import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import com.selvinor.user_wallet.WalletViewModel
import kotlinx.coroutines.flow.update

suspend fun WalletViewModel.removeWallet(id: Int?) {
    mutableState.update { it.copy(isLoading = true) }
    val result = paymentRepository.syncPlatform(id)
    when (result) {
        is Success -> loadWallet()
        is Failure -> mutableState.update { it.copy(isError = result.reason as? ErrorInfo) }
    }
    mutableState.update { it.copy(isLoading = false) }
}
