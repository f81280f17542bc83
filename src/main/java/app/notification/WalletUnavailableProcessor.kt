package app.notification

import android.content.Context
import android.content.Intent
import app.ui3.showNotification
import com.selvinor.user_wallet.not_available.WalletUnavailableBtmSheetActivity
import com.selvinor.wallet_notification.WalletUnavailableResponse
import com.squareup.moshi.Moshi
import notification2.NotificationData
import notifications.NotificationChannelType

/**
 * Handles a PAYMENT_METHOD_NOT_AVAILABLE push: the wallet chosen for a payment can't be used now. The notification
 * opens the sheet that tells the member so, for the transaction of the message ([WalletUnavailableResponse.uuid],
 * [WalletUnavailableResponse.activityType]), with the extras app.core.startWalletUnavailableSheet gives it.
 */
class WalletUnavailableProcessor(val context: Context) {

    suspend fun handleNotificationAction(notification: NotificationData) {
        val response = try {
            notification.message?.let { Moshi.Builder().build().adapter(WalletUnavailableResponse::class.java).fromJson(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val intent = Intent(context, WalletUnavailableBtmSheetActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .putExtra("TICKET_UUID", response?.uuid)
            .putExtra("ACTION_TYPE", response?.activityType)
            .putExtra("IS_FORCE_CHANGE_PAYMENT", true)
        showNotification(context, notification, NotificationChannelType(9), intent = intent)
    }
}
