/*
 * Immutable screen state for in-app notifications, which the fetch actions replace with updated
 * copies.
 */
package app.compose3

import app.transaction.notification.TransactionNotificationModel

data class InAppNotificationUiState(
    val menu: Int,
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val isRefresh: Boolean,
    val transactionNotificationModels: List<TransactionNotificationModel>,
    val inboxNotificationModels: List<InboxNotificationModel>,

    val goToTransactionRouting: TransactionNotificationModel?,
    val goToMainScreenEvent: Boolean,
    val goToActivityRouting: InboxNotificationModel?,
    val goToWalletEvent: Boolean,
    val goToVehicleEvent: Boolean,
    val goToPromoEvent: Pair<Boolean, String?>,
    val goToLoyaltyEvent: Boolean,
    val goToEditVehicleEvent: Pair<Boolean, String?>,
    val showUpdateAppsEvent: Boolean
)
