package app.wallet2

import app.ovo.DeleteWalletPendingTrxException
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import utils.FragmentUtils
import com.selvinor.user_wallet.WalletViewModel
import kotlinx.coroutines.flow.update

suspend fun WalletViewModel.deleteWallet(wallet: WalletListModel) {
    FragmentUtils.trackEvent(tracker, "Delete Wallet", hashMapOf("walletName" to wallet.paymentMethodName.orEmpty()))
    // The loading flag is raised before the call and lowered at the end, after the reload or
    // error state, on either result.
    mutableState.update { it.copy(isLoading = true) }
    when (val result = sessionStore.fetchTopUpInstruction(wallet.id)) {
        is Success -> loadWallet()
        is Failure -> {
            // A pending-transaction failure opens its own dialog with the exception message; every
            // other failure goes to the generic error.
            when (val reason = result.reason) {
                is DeleteWalletPendingTrxException -> {
                    mutableState.update {
                        it.copy(showDeleteWalletPendingError = true to reason.message)
                    }
                }
                else -> mutableState.update { it.copy(isError = reason as? ErrorInfo) }
            }
        }
    }
    mutableState.update { it.copy(isLoading = false) }
}
