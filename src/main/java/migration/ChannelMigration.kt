package migration

import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import notifications.NotificationChannelType

/**
 * Removes notification channels and groups left by earlier versions before the current channels
 * are created. The app creates no channel groups, and only the ids of [NotificationChannelType].
 */
@RequiresApi(Build.VERSION_CODES.O)
object ChannelMigration {

    private val currentIds: Set<String> = (0..10).map { NotificationChannelType(it).channelId() }.toSet()

    /** Channel ids present when the clean-up started; [finish] forgets them. */
    private var existingIds: Set<String> = emptySet()

    fun prepare(notificationManager: NotificationManager) {
        existingIds = notificationManager.notificationChannels.map { it.id }.toSet()
    }

    fun dropLegacyGroups(notificationManager: NotificationManager) {
        notificationManager.notificationChannelGroups.forEach {
            notificationManager.deleteNotificationChannelGroup(it.id)
        }
    }

    fun dropLegacyChannels(notificationManager: NotificationManager) {
        existingIds.filter { it !in currentIds }.forEach { notificationManager.deleteNotificationChannel(it) }
    }

    /**
     * A channel's importance only takes effect when it is created, so a current channel that was
     * created below IMPORTANCE_HIGH is dropped and comes back at high importance.
     */
    fun dropSilentChannels(notificationManager: NotificationManager) {
        notificationManager.notificationChannels
            .filter { it.id in currentIds && it.importance < NotificationManager.IMPORTANCE_HIGH }
            .forEach { notificationManager.deleteNotificationChannel(it.id) }
    }

    fun finish(notificationManager: NotificationManager) {
        existingIds = emptySet()
    }
}
