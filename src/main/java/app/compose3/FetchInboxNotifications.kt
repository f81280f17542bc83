/*
 * Suspendable action that loads inbox notifications into the view model's shared state. It marks
 * loading and clears both lists, awaits the inbox use case, stores either an empty flag or mapped
 * models, then ends loading and refresh.
 */
package app.compose3

import com.selvinor.in_app_notification.InAppNotificationViewModel
import kotlinx.coroutines.flow.update

class FetchInboxNotifications(private val viewModel: InAppNotificationViewModel) {

    suspend operator fun invoke() {
        // Clearing the transaction list as well means no stale items of either kind stay on screen
        // while this fetch runs.
        viewModel.mutableState.update {
            it.copy(
                isLoading = true,
                isEmpty = false,
                transactionNotificationModels = emptyList(),
                inboxNotificationModels = emptyList()
            )
        }
        val inboxNotification = viewModel.inboxUseCase.fetchInboxNotifications()
        // An empty result leaves both lists empty, as the reset above already cleared them.
        if (inboxNotification.isEmpty()) {
            viewModel.mutableState.update {
                it.copy(isEmpty = true)
            }
        } else {
            viewModel.mutableState.update {
                // A null additionalData becomes a plain Any() because the model's field is
                // non-null.
                it.copy(
                    isEmpty = false,
                    inboxNotificationModels = inboxNotification.map { entry ->
                        InboxNotificationModel(
                            title = entry.title,
                            content = entry.content,
                            date = entry.date,
                            actionType = entry.actionType,
                            status = entry.status,
                            notificationUrl = entry.notificationUrl,
                            entityUuid = entry.entityUuid,
                            additionalData = entry.additionalData ?: Any()
                        )
                    }
                )
            }
        }
        viewModel.mutableState.update {
            it.copy(isLoading = false, isRefresh = false)
        }
    }
}
