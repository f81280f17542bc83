/*
 * Acts on the one-shot navigation events in the current notification UI state, then resets them.
 * collect checks each flag or payload in turn and starts the matching screen, sheet, routing or
 * dialog from the activity. More than one can fire in a single call if several are set. The final
 * update clears the routing, screen, promo and vehicle fields so the same event is not started
 * again on a later collection.
 */
package app.compose3

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.home.promotion.PromotionDetailActivity
import com.selvinor.in_app_notification.InAppNotificationActivity
import com.selvinor.in_app_notification.InAppNotificationViewModel
import app.mainscreen.startMainScreen
import app.core.startWalletUnavailableSheet
import app.payment.action.InboxActivityAdditionalData
import app.update.showUpdateAppsDialog
import com.selvinor.manage_vehicle.edit.EditVehicleActivity
import app.loyalty.LoyaltyNavigator
import com.selvinor.user_vehicle.VehicleListActivity
import com.selvinor.user_wallet.WalletActivity
import kotlinx.coroutines.flow.update

/**
 * value is a Compose State, so each value.value read returns its current snapshot.
 */
class NotificationStateCollector(private val control: InAppNotificationActivity, private val value: State<InAppNotificationUiState>) {

    suspend fun collect() {
        if (value.value.goToPromoEvent.first) {
            // The promo screen opens only when its flag is set and the URL is neither null nor
            // empty. A set flag with an empty URL is dropped but still cleared below.
            if (!value.value.goToPromoEvent.second.isNullOrEmpty()) {
                val url = value.value.goToPromoEvent.second!!
                PromotionDetailActivity.start(control, url)
            }
        }
        if (value.value.goToVehicleEvent) {
            control.startActivity(Intent(control, VehicleListActivity::class.java))
        }
        if (value.value.goToLoyaltyEvent) {
            LoyaltyNavigator.launchLoyaltyActivity(control, false)
        }
        if (value.value.goToWalletEvent) {
            WalletActivity.start(control)
        }
        if (value.value.goToEditVehicleEvent.first) {
            if (!value.value.goToEditVehicleEvent.second.isNullOrEmpty()) {
                val entityUuid = value.value.goToEditVehicleEvent.second!!
                EditVehicleActivity.start(control, entityUuid, false)
            }
        }
        val activityRouting = value.value.goToActivityRouting
        if (activityRouting != null) {
            val entityUuid = activityRouting.entityUuid.toString()
            // The cast expects routed inbox items to carry InboxActivityAdditionalData. Any other
            // additionalData throws ClassCastException.
            val code = (activityRouting.additionalData as InboxActivityAdditionalData).actionTypeActivity
            startWalletUnavailableSheet(control, entityUuid, code)
        }
        val transactionRouting = value.value.goToTransactionRouting
        if (transactionRouting != null) {
            // Navigation for transaction items is delegated to the activity's
            // transactionNotificationRouting with the stored model.
            control.transactionNotificationRouting.navigate(control, transactionRouting)
        }
        if (value.value.goToMainScreenEvent) {
            startMainScreen(control)
        }
        if (value.value.showUpdateAppsEvent) {
            val supportFragmentManager = control.supportFragmentManager
            showUpdateAppsDialog(control, supportFragmentManager, NotificationActionLambda(control, 0))
        }
        val viewModel: InAppNotificationViewModel = control.viewModel
        // The reset runs after all launches in one atomic update. Events whose guard skipped
        // navigation, such as an empty promo URL, are cleared as well.
        viewModel.state.update { state ->
            state.copy(
                goToTransactionRouting = null,
                goToMainScreenEvent = false,
                goToActivityRouting = null,
                goToWalletEvent = false,
                goToVehicleEvent = false,
                goToPromoEvent = Pair(false, null),
                goToLoyaltyEvent = false,
                goToEditVehicleEvent = Pair(false, null)
            )
        }
    }
}
