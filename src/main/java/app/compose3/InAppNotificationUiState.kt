package app.compose3

import app.transaction.notification.TransactionNotificationModel

/**
 * Both fetchers empty both notification lists when they start, so only the list of the latest
 * fetch holds entries; each fetch ends by clearing isRefresh.
 */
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
    val goToPromoEvent: Pair<String, String?>,
    val goToLoyaltyEvent: Boolean,
    val goToEditVehicleEvent: Pair<String, String>,
    val showUpdateAppsEvent: Boolean
)
