/*
 * Receives FCM messages and token refreshes and hands them to injected collaborators. Each
 * message's data map becomes a NotificationData, is logged as a Sentry breadcrumb, and then goes
 * with its notificationType to MessageDataProcessor inside a coroutine. A new token is registered
 * with force = true. All work runs in one main-dispatcher scope whose SupervisorJob stops one
 * failed launch from cancelling the others; onDestroy cancels that scope, which drops any handling
 * still running.
 */
package com.selvinor.base_notification

import app.account.MessagingTokenRegistrar
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import crash.CrashlyticsApi
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import messaging.MessageDataProcessor
import notification2.NotificationData

@AndroidEntryPoint
class FirebasePushService : Hilt_FirebasePushService() {

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Inject
    lateinit var preferences: MessagingTokenRegistrar

    @Inject
    lateinit var messageDataProcessor: MessageDataProcessor

    @Inject
    lateinit var crashlyticsApi: CrashlyticsApi

    override fun onMessageReceived(msg: RemoteMessage) {
        // A missing key gives the text "null" rather than a null, so handle always receives a
        // non-null type string.
        val type = msg.data["notificationType"].toString()
        val notificationData = NotificationData(
            title = msg.data["title"],
            body = msg.data["body"],
            message = msg.data["message"],
            // FCM gives every value as a string: "true"/"false" become booleans again, since Moshi reads a
            // boolean field from no string (numbers it does read from strings).
            data = org.json.JSONObject(msg.data.mapValues { it.value.toBooleanStrictOrNull() ?: it.value }).toString()
        )
        // The breadcrumb text is the NotificationData's toString, a blank line, then the type.
        val crashReport = StringBuilder().apply {
            append(notificationData)
            append("\n\ntype : $type")
        }

        // Record the received payload as a Sentry breadcrumb
        val breadcrumb = Breadcrumb().apply {
            category = "notification.payload"
            message = crashReport.toString()
            level = SentryLevel.INFO
        }
        Sentry.addBreadcrumb(breadcrumb)

        // The method returns without waiting for handle, which later runs on the main thread
        // unless onDestroy has cancelled the scope first.
        scope.launch {
            messageDataProcessor.handle(type, notificationData)
        }
    }

    override fun onNewToken(token: String) { scope.launch { preferences.registerToken(force = true, firebaseTokenData = token) } }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
