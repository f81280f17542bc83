/*
 * Fetches the latest transaction from the view model's updater and stores routing to its
 * notification in the home state.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import app.core.toUiModel
import app.payment.action.TransactionNotification
import com.selvinor.home.HomeViewModel
import kotlin.Pair

class LoadTicketAndUpdate(private val model: HomeViewModel) {
    /**
     * A null result skips the block, so invoke returns null; otherwise the value must be a
     * TransactionNotification or the cast throws, and the state gets Pair(true, its UI model).
     */
    suspend operator fun invoke(scope: CoroutineScope) = model.transactionUuidUpdater.updateLatestTransactionUuid()?.let { it ->
        // retry until the compare-and-set on the state wins
        while (true) {
            var value = model.uiStateFlow.value
            if (model.uiStateFlow.compareAndSet(
                    value,
                    value.copy(
                        goToTransactionNotificationRouting = Pair(true, (it as TransactionNotification).toUiModel())
                    )
                )
            ) {
                break
            }
        }
        Unit
    }
}
