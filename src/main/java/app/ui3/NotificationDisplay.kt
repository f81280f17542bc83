package app.ui3

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.R
import notification2.NotificationData
import notifications.NotificationChannelType

/**
 * Posts a push message [data] (its title and body) on the channel of [extrasFn]; tapping it opens
 * [intent], or the app's start screen when there is none. Each call posts a new notification.
 */
fun showNotification(
    context: Context,
    data: NotificationData,
    extrasFn: NotificationChannelType,
    intent: Intent? = null,
    flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
) {
    val target = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    val id = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
    val notification = NotificationCompat.Builder(context, extrasFn.channelId())
        .setSmallIcon(R.drawable.applogoinapp)
        .setContentTitle(data.title)
        .setContentText(data.body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(data.body))
        .setAutoCancel(true)
        .setContentIntent(PendingIntent.getActivity(context, id, target, flags))
        .build()
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, notification)
}
