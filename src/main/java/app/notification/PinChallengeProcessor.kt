package app.notification

import android.content.Context
import android.content.Intent
import app.ui3.showNotification
import com.selvinor.parking_ticket_notification.PinChallengeResponse
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity
import com.squareup.moshi.Moshi
import notification2.NotificationData
import notifications.NotificationChannelType

/**
 * Handles a PIN_CHALLENGE push: the wallet asks for its PIN before the ticket's payment goes through. The
 * notification opens the wallet's page ([PinChallengeResponse.pgRedirectUrl]) for the ticket
 * ([PinChallengeResponse.entityUuid]); a message that can't be read still posts the notification, opening the app.
 */
class PinChallengeProcessor(val context: Context) {

    suspend fun handleNotificationAction(notification: NotificationData) {
        val response = try {
            notification.message?.let { Moshi.Builder().build().adapter(PinChallengeResponse::class.java).fromJson(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val intent = response?.let {
            Intent(context, ParkingTicketPaymentActivity::class.java)
                .putExtra("PaymentUrl", it.pgRedirectUrl)
                .putExtra("PaymentMethod", it.paymentMethod)
                .putExtra("TicketUuid", it.entityUuid)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        showNotification(context, notification, NotificationChannelType(1), intent = intent)
    }
}
