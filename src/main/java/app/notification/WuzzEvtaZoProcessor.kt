package app.notification

import android.content.Context
import app.member.EvtaZoData
import app.ui.createIntent
import app.ui3.showNotification
import com.selvinor.wuzz_notification.WuzzEvtaZoResponse
import com.squareup.moshi.Moshi
import notification2.NotificationData
import notifications.NotificationChannelType

/**
 * Handles a TICKET_WUZZ_MEMBER_HAS_FEE push: a Wuzz member's ticket ([WuzzEvtaZoResponse.uuid]) has a fee to pay.
 * The notification opens the expired-member sheet (EvtaZoBtmSheetActivity) with the ticket, the smart tag
 * ([WuzzEvtaZoResponse.smartTagUuid]) and whether the tag pays by auto-pay; a message that can't be read still posts
 * the notification, opening the app.
 */
class WuzzEvtaZoProcessor(val context: Context) {

    suspend fun processNotification(notification: NotificationData) {
        val response = try {
            notification.message?.let { Moshi.Builder().build().adapter(WuzzEvtaZoResponse::class.java).fromJson(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val intent = response?.let { createIntent(context, EvtaZoData(it.uuid, it.smartTagUuid, it.isAutoPaySelvinor)) }
        showNotification(context, notification, NotificationChannelType(0), intent = intent)
    }
}
