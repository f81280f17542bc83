package messaging

import app.notification.Dependencies
import app.notification.NotificationDispatchLambda
import notification2.NotificationData

/**
 * Hands each push message that FirebasePushService receives to the app's dispatch by its notificationType, with
 * the collaborators the dispatch reaches (screens, repositories, the notification builder).
 */
class MessageDataProcessor(private val dependencies: Dependencies) {

    suspend fun handle(type: String, notification: NotificationData) {
        NotificationDispatchLambda(type, dependencies, notification)()
    }
}
