package com.selvinor.base_notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import backend.BackendServer
import backend.signInApp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import com.selvinor.home.promotion.PromotionDetailActivity
import com.selvinor.vehicle_notification_api.VehicleNotificationResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.idleUntil

/**
 * A push message delivered to FirebasePushService goes through the app's dispatch
 * (messaging.MessageDataProcessor -> app.notification.NotificationDispatchLambda): it posts a notification whose tap
 * opens the screen of its type, and broadcasts it to the open screens; a type the app does not know posts nothing. A
 * new messaging token is registered again for the signed-in member.
 */
@RunWith(RobolectricTestRunner::class)
class FirebasePushServiceTest {

    private val context = RuntimeEnvironment.getApplication() as Context
    private val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun push(data: Map<String, String>) {
        val service = Robolectric.setupService(FirebasePushService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("push@test").setData(data).build())
    }

    @Test
    fun promoPushOpensThePromotionAndRefreshesTheHome() {
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(context).registerReceiver(
            object : android.content.BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) { received += intent }
            },
            android.content.IntentFilter("PROMO_INTENT_FILTER"),
        )
        push(mapOf("notificationType" to "promo", "title" to "Weekend promo", "body" to "Half price",
            "notificationUrl" to "https://promo.example/weekend", "imageUrl" to "https://promo.example/w.png"))

        idleUntil({ "promo notification" }) { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("promo", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PromotionDetailActivity::class.java.name, tap.component!!.className)
        assertEquals("https://promo.example/weekend", tap.getStringExtra("DetailsPromotionUrl"))
        assertEquals("https://promo.example/weekend", received.single().getStringExtra("notificationUrl"))
    }

    @Test
    fun violationPushOpensTheVehicleWithItsWarning() {
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(context).registerReceiver(
            object : android.content.BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) { received += intent }
            },
            android.content.IntentFilter("VEHICLE_VIOLATION_FILTER"),
        )
        push(mapOf("notificationType" to "unknown-type", "title" to "Ignored"))
        push(mapOf("notificationType" to "VEHICLE_VIOLATION", "title" to "Violation", "body" to "B 1234 CD",
            "vehicleUuid" to "veh-42"))

        idleUntil({ "violation notification" }) { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("vehicle", notification.channelId)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.selvinor.manage_vehicle.edit.EditVehicleActivity", tap.component!!.className)
        assertEquals("veh-42", tap.getStringExtra("VEHICLE_ID"))
        assertTrue(tap.getBooleanExtra("Violation Notification Warning", false))
        @Suppress("DEPRECATION")
        val vehicle = received.single().getParcelableExtra<VehicleNotificationResponse>("VEHICLE_DATA")!!
        assertEquals("veh-42", vehicle.vehicleUuid)
    }

    @Test
    fun membershipPaymentPushOpensTheMainScreen() {
        push(mapOf("notificationType" to "MEMBERSHIP/PAYMENT_FIRST", "title" to "Membership", "body" to "Pay to activate"))

        idleUntil({ "membership notification" }) { manager.allNotifications.isNotEmpty() }
        val notification = manager.allNotifications.single()
        assertEquals("membership", notification.channelId)
        assertEquals("com.selvinor.main_screen.MainScreenActivity",
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun newTokenIsRegisteredForTheSignedInMember() {
        val server = BackendServer().start()
        try {
            val account = server.accounts.session(server.signInApp("6281234567824"))!!
            // Signing in registered this install's token; a new token registers again, though one was registered.
            account.messagingToken = null
            Robolectric.setupService(FirebasePushService::class.java).onNewToken("fcm-token-42")
            idleUntil({ "token registered again" }) { account.messagingToken != null }
        } finally {
            server.stop()
        }
    }
}
