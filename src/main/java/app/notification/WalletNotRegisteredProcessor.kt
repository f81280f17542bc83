package app.notification

import android.content.Context
import android.content.Intent
import app.ui3.showNotification
import com.selvinor.user_wallet.not_registered.WalletNotRegisteredBtmSheetActivity
import notification2.NotificationData
import notifications.NotificationChannelType

/**
 * Handles a WUZZ_WALLET_NOT_REGISTERED push: a smart tag's payment found no registered wallet. The notification
 * opens the sheet that tells the member so.
 */
class WalletNotRegisteredProcessor(val context: Context) {

    suspend fun processNotification(notification: NotificationData) {
        val intent = Intent(context, WalletNotRegisteredBtmSheetActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        showNotification(context, notification, NotificationChannelType(0), intent = intent)
    }
}
