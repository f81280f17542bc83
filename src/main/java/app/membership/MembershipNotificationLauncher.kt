package app.membership

import android.content.Context
import app.AppHelper
import notifications.NotificationChannelType
import app.ui3.showNotification
import notification2.NotificationData

// Shows a membership notification that opens the screen supplied by the navigation helper
class MembershipNotificationLauncher(
    val context: Context
) {
    /**
     * This must be assigned before invoke runs, or the lateinit read throws.
     */
    lateinit var membershipNotificationNavigation: AppHelper

    operator fun invoke(info: NotificationData) {
        val intentBuilder = NotificationChannelType(7)
        // The helper supplies the intent the notification opens when tapped.
        val mainScreenIntent = membershipNotificationNavigation.run { AppHelper.mainScreenIntent(context) }
        showNotification(context, info, intentBuilder, intent = mainScreenIntent)
    }
}
