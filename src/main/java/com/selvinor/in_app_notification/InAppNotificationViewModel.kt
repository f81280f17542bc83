/*
 * Holds the notification screen's state in a MutableStateFlow and fills it from two sources. The
 * transaction list loads at construction and on each refresh, while the inbox list loads through a
 * suspend call.
 */
package com.selvinor.in_app_notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import notification.NotificationListLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.compose3.FetchInboxNotifications
import app.compose3.FetchTransactionNotifications
import app.compose3.InAppNotificationUiState
import app.payment.action.NotificationRepository

class InAppNotificationViewModel(
    val inboxUseCase: NotificationListLoader,
    val useCase: NotificationRepository
) : ViewModel() {
    val mutableState = MutableStateFlow(InAppNotificationUiState(0, true, false, false, emptyList(), emptyList(), null, false, null, false, false, Pair(false, null), false, Pair(false, null), false))
    /**
     * Exposes the same mutable flow, so any holder of state can also write to it.
     */
    val state = mutableState

    init {
        // Loading here gives the first screen its data without a call from the activity.
        loadNotifications()
    }

    /** Menu 0: the transaction notifications. */
    fun loadNotifications() {
        // Each call launches a new coroutine in viewModelScope, so rapid refreshes can overlap,
        // and all of them are cancelled when the view model is cleared.
        viewModelScope.launch { FetchTransactionNotifications(this@InAppNotificationViewModel)() }
    }

    /** Menu 1: the inbox. */
    suspend fun fetchInboxNotifications() = FetchInboxNotifications(this)()
}
