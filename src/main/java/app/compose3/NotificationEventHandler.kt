/*
 * Turns notification-screen events into changes on the activity's view model, with kind choosing
 * the event type. Kind 0 is a tab index, kind 1 a transaction notification click, and any other
 * kind an inbox notification click. Each branch casts the untyped argument to the type it expects,
 * so a mismatched value throws ClassCastException. The click branches do not navigate. They only
 * set event fields in the state flow, and NotificationStateCollector later acts on those fields
 * and resets them.
 */
package app.compose3

import androidx.lifecycle.viewModelScope
import app.payment.action.PaymentAction
import app.transaction.notification.TransactionNotificationModel
import com.selvinor.in_app_notification.InAppNotificationActivity
import com.selvinor.in_app_notification.InAppNotificationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationEventHandler(private val control: InAppNotificationActivity, private val kind: Int): Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            // Tab selection
            0 -> {
                val n = value as Int
                val viewModel: InAppNotificationViewModel = control.viewModel
                val uiState = viewModel.state
                // Reselecting the current tab does nothing. Only indices 0 and 1 are handled, and
                // any other index is ignored.
                if (n != uiState.value.menu) {
                    if (n == 0) {
                        // The menu is set before loading so the state shows the new tab at once.
                        // Tab 0 calls loadNotifications directly, while tab 1 runs
                        // fetchInboxNotifications in a coroutine on viewModelScope.
                        uiState.update { state -> state.copy(menu = 0) }
                        viewModel.loadNotifications()
                    } else {
                        if (n == 1) {
                            uiState.update { state -> state.copy(menu = 1) }
                            viewModel.viewModelScope.launch {
                                viewModel.fetchInboxNotifications()
                            }
                        }
                    }
                }
            }
            // Transaction notification click
            1 -> {
                val item = value as TransactionNotificationModel
                val viewModel: InAppNotificationViewModel = control.viewModel
                val uiState = viewModel.state
                uiState.update { state ->
                    if (item.status == "SUCCESS") {
                        val action = PaymentAction.values().find {
                            it.name == item.actionType
                        }
                        if (action != null) {
                            state.copy(goToTransactionRouting = item)
                        } else {
                            state.copy(showUpdateAppsEvent = true)
                        }
                    } else {
                        state.copy(goToMainScreenEvent = true)
                    }
                }
            }
            // Inbox notification click
            else -> {
                val item = value as InboxNotificationModel
                val viewModel: InAppNotificationViewModel = control.viewModel
                val uiState = viewModel.state
                // If actionType is null, toString gives the text null. That matches no case below,
                // so it falls to the update-apps prompt.
                val value2 = item.actionType.toString()
                // Promo and vehicle-edit events carry a payload in a Pair with true.
                // Wallet-unavailable routing stores the whole item for the collector to read.
                uiState.update { state ->
                    when (value2)  {
                        "PROMO" -> state.copy(goToPromoEvent = Pair(true, item.notificationUrl.toString()))
                        "NEW_VEHICLE_VIOLATION", "VEHICLE_VERIFY" -> state.copy(goToEditVehicleEvent = Pair(true, item.entityUuid.toString()))
                        "ADD_CAR", "REMOVE_CAR" -> state.copy(goToVehicleEvent = true)
                        "WUZZ_WALLET_NOT_REGISTERED", "ADD_WALLET", "REMOVE_WALLET" -> state.copy(goToWalletEvent = true)
                        "COUPONS_ACCOUNT" -> state.copy(goToLoyaltyEvent = true)
                        "PAYMENT_METHOD_NOT_AVAILABLE" -> state.copy(goToActivityRouting = item)
                        else -> state.copy(showUpdateAppsEvent = true)
                    }
                }
            }
        }
    }
}
