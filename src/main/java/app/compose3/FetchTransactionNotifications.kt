/*
 * Suspendable action that loads transaction notifications into the view model's shared state. It
 * follows the same loading, fetch, store and finish order as the inbox action, but calls the
 * general use case.
 */
package app.compose3

import app.core.toUiModel
import app.payment.action.TransactionNotification
import com.selvinor.in_app_notification.InAppNotificationViewModel
import kotlinx.coroutines.flow.update

class FetchTransactionNotifications(private val viewModel: InAppNotificationViewModel) {

    suspend operator fun invoke() {
        viewModel.mutableState.update {
            it.copy(
                isLoading = true,
                isEmpty = false,
                transactionNotificationModels = emptyList(),
                inboxNotificationModels = emptyList()
            )
        }
        val notifications = viewModel.useCase.fetchNotifications()
        if (notifications.isEmpty()) {
            viewModel.mutableState.update {
                it.copy(isEmpty = true)
            }
        } else {
            // Each entry is cast to TransactionNotification before toUiModel, so the use case has
            // to return only that type.
            viewModel.mutableState.update {
                it.copy(
                    isEmpty = false,
                    transactionNotificationModels = notifications.map { entry ->
                        (entry as TransactionNotification).toUiModel()
                    }
                )
            }
        }
        // This runs after both branches, so loading and refresh end whether or not anything was
        // found.
        viewModel.mutableState.update {
            it.copy(isLoading = false, isRefresh = false)
        }
    }
}
