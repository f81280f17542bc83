/*
 * Launches the in-app notification activity, which is addressed by its class-name string.
 */
package app.core

import android.content.Context
import android.content.Intent

fun openInAppNotification(context: Context) {
    val intent = Intent().setClassName(context, "com.selvinor.in_app_notification.InAppNotificationActivity").apply {
        // NEW_TASK lets a non-activity context start it, and REORDER_TO_FRONT brings an already
        // running instance forward.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
    context.startActivity(intent)
}
