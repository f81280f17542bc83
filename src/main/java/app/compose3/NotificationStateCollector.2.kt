package app.compose3

import app.payment.action.InboxActivityAdditionalData
import app.update.showUpdateAppsDialog

// Branches of NotificationStateCollector.collect() that need classes no file declares yet (the inbox navigation
// holder of the activity's other shape, the update-apps dialog); left out of the build.
// They ran before the transaction branch (the first) and after the main-screen branch (the last), in this order.
class NotificationStateCollector2 {
    suspend fun collect() {
        val activityRouting = value.value.goToActivityRouting
        if (activityRouting != null) {
            val navigation = control.getInboxNotificationNavigation()
            val supportFragmentManager = control.supportFragmentManager
            val entityUuid = activityRouting.entityUuid.toString()
            // Throws ClassCastException if additionalData is not InboxActivityAdditionalData.
            val code = (activityRouting.additionalData as InboxActivityAdditionalData).code
            navigation.paymentNavigation.showPaymentMethodNotAvailable(control, entityUuid, code, true, supportFragmentManager, null)
        }
        if (value.value.showUpdateAppsEvent) {
            val supportFragmentManager = control.supportFragmentManager
            showUpdateAppsDialog(control, supportFragmentManager, NotificationActivityAction(control, 0))
        }
    }
}
