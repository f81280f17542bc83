package app.compose3

import android.content.Intent
import androidx.compose.runtime.State
import app.payment.action.InboxActivityAdditionalData
import app.update.showUpdateAppsDialog
import com.selvinor.home.promotion.PromotionDetailActivity
import com.selvinor.in_app_notification.InAppNotificationActivity
import com.selvinor.in_app_notification.InAppNotificationViewModel
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.manage_vehicle.edit.EditVehicleActivity
import com.selvinor.user_loyalty.ui.LoyaltyActivity
import com.selvinor.user_vehicle.VehicleListActivity
import com.selvinor.user_wallet.WalletActivity
import kotlinx.coroutines.flow.update

/**
 * Turns one-shot event fields of the UI state into navigation, then clears them so they fire once.
 */
class NotificationStateCollector(private val control: InAppNotificationActivity, private val value: State<InAppNotificationUiState>) {

    /**
     * Every flag is checked in turn, so several set flags all navigate in this order in one pass.
     */
    suspend fun collect() {
        if (value.value.goToPromoEvent.first) {
            // A promo event with a null or empty URL starts nothing but is still cleared below.
            if (!value.value.goToPromoEvent.second.isNullOrEmpty()) {
                control.getInboxNotificationNavigation()
                // Cannot be null here because of the isNullOrEmpty check above.
                val url = value.value.goToPromoEvent.second!!
                PromotionDetailActivity.start(control, url)
            }
        }
        if (value.value.goToVehicleEvent) {
            control.getInboxNotificationNavigation()
            control.startActivity(Intent(control, VehicleListActivity::class.java))
        }
        if (value.value.goToLoyaltyEvent) {
            control.getInboxNotificationNavigation()
            LoyaltyActivity.start(control, false)
        }
        if (value.value.goToWalletEvent) {
            control.getInboxNotificationNavigation()
            WalletActivity.start(control)
        }
        if (value.value.goToEditVehicleEvent.first) {
            if (!value.value.goToEditVehicleEvent.second.isNullOrEmpty()) {
                control.getInboxNotificationNavigation()
                val entityUuid = value.value.goToEditVehicleEvent.second!!
                EditVehicleActivity.start(control, entityUuid, false)
            }
        }
        val activityRouting = value.value.goToActivityRouting
        if (activityRouting != null) {
            val navigation = control.getInboxNotificationNavigation()
            val supportFragmentManager = control.supportFragmentManager
            val entityUuid = activityRouting.entityUuid.toString()
            // Throws ClassCastException if additionalData is not InboxActivityAdditionalData.
            val code = (activityRouting.additionalData as InboxActivityAdditionalData).code
            navigation.paymentNavigation.showPaymentMethodNotAvailable(control, entityUuid, code, true, supportFragmentManager, null)
        }
        val transactionRouting = value.value.goToTransactionRouting
        if (transactionRouting != null) {
            control.transactionNotificationRouting.navigate(control, transactionRouting)
        }
        if (value.value.goToMainScreenEvent) {
            control.transactionNotificationNavigation
            MainScreenActivity.start(control, clearTop = true)
        }
        if (value.value.showUpdateAppsEvent) {
            val supportFragmentManager = control.supportFragmentManager
            showUpdateAppsDialog(control, supportFragmentManager, NotificationActivityAction(control, 0))
        }
        // Resets the navigation fields so a later collect does not navigate again.
        // showUpdateAppsEvent is not in this reset list.
        val viewModel: InAppNotificationViewModel = control.getViewModel()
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
