package app.wallet2

import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import com.selvinor.user_wallet.WalletViewModel
import kotlinx.coroutines.flow.update
import walletdata.WalletActionLambda

/**
 * Makes [wallet] the account's default wallet at the backend, then reloads the wallets; a failure goes to the error
 * dialog. The prompt that asked for it is closed first.
 */
suspend fun WalletViewModel.setDefaultWallet(wallet: WalletListModel) {
    mutableState.update { it.copy(isLoading = true, showSelectDefaultWallet = false to null) }
    when (val result = ApiErrorHandler().callSafely { WalletActionLambda(sessionStore.client, wallet.id, 1)() }) {
        is Success -> loadWallet()
        is Failure -> mutableState.update { it.copy(isError = result.reason as? ErrorInfo) }
    }
    mutableState.update { it.copy(isLoading = false) }
}
