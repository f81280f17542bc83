@file:JvmName("UiStateCopy")

package app.compose3

import app.transaction.notification.TransactionNotificationModel

/**
 * Java's form of [InAppNotificationUiState.copy] with Kotlin's default mask: bit i set keeps field i of [state]
 * (in declaration order), a clear bit takes the given value. NotificationActionLambda (Java) writes its copies
 * through this, as the data class's synthetic copy$default is not callable from Java.
 */
@Suppress("UNCHECKED_CAST")
fun copy(
    state: InAppNotificationUiState, menu: Int, isLoading: Boolean, isEmpty: Boolean, isRefresh: Boolean,
    transactionNotificationModels: List<*>?, inboxNotificationModels: List<*>?, goToTransactionRouting: TransactionNotificationModel?,
    goToMainScreenEvent: Boolean, goToActivityRouting: InboxNotificationModel?, goToWalletEvent: Boolean, goToVehicleEvent: Boolean,
    goToPromoEvent: Pair<Boolean, String?>?, goToLoyaltyEvent: Boolean, goToEditVehicleEvent: Pair<Boolean, String?>?,
    showUpdateAppsEvent: Boolean, mask: Int
): InAppNotificationUiState {
    fun keep(bit: Int) = mask and (1 shl bit) != 0
    return InAppNotificationUiState(
        if (keep(0)) state.menu else menu,
        if (keep(1)) state.isLoading else isLoading,
        if (keep(2)) state.isEmpty else isEmpty,
        if (keep(3)) state.isRefresh else isRefresh,
        if (keep(4)) state.transactionNotificationModels else transactionNotificationModels as List<TransactionNotificationModel>,
        if (keep(5)) state.inboxNotificationModels else inboxNotificationModels as List<InboxNotificationModel>,
        if (keep(6)) state.goToTransactionRouting else goToTransactionRouting,
        if (keep(7)) state.goToMainScreenEvent else goToMainScreenEvent,
        if (keep(8)) state.goToActivityRouting else goToActivityRouting,
        if (keep(9)) state.goToWalletEvent else goToWalletEvent,
        if (keep(10)) state.goToVehicleEvent else goToVehicleEvent,
        if (keep(11)) state.goToPromoEvent else goToPromoEvent as Pair<Boolean, String?>,
        if (keep(12)) state.goToLoyaltyEvent else goToLoyaltyEvent,
        if (keep(13)) state.goToEditVehicleEvent else goToEditVehicleEvent as Pair<Boolean, String?>,
        if (keep(14)) state.showUpdateAppsEvent else showUpdateAppsEvent
    )
}
