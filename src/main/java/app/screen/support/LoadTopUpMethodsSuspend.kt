/*
 * Fetches the top-up instructions from the wallet API and writes the outcome into the view model's
 * state: a failure sets the error, while a success replaces the method list and the balance.
 */
package app.screen.support

import app.error.ErrorInfo2
import app.ovo.TopUpOvoInstruction
import app.result.Failure
import app.result.Success
import com.selvinor.user_wallet.topup.ovo.TopUpOvoViewModel
import kotlinx.coroutines.flow.update

class LoadTopUpMethodsSuspend(private val viewModel: TopUpOvoViewModel) {

    suspend fun load() {
        val result = viewModel.walletApi.fetchTopUpOvo()
        val balance = viewModel.state

        when (result) {
            is Failure -> balance.update { it.copy(isError = result.reason as ErrorInfo2) }
            is Success -> {
                val data = result.value as TopUpOvoInstruction
                // A missing balance becomes 0 and a missing instruction list becomes an empty
                // list, so a success always sets both fields.
                val amount = data.balance ?: 0
                val list = data.instruction?.map { item ->
                    OvoTopUpItem(
                        logoRes = item.icon,
                        topUpText = item.displayText,
                        url = item.url,
                    )
                } ?: emptyList()
                balance.update {
                    it.copy(topupMethods = list, balance = amount)
                }
            }
        }
    }
}
