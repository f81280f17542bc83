/*
 * Drives PaymentResultNavigator.processPaymentResult with a NotificationData whose message is JSON
 * holding a payment under "data". The test then reads which activity Robolectric recorded as
 * started and which notification the shadow NotificationManager holds. The push helper builds the
 * payment JSON from a status and the qiqo flag. The navigator helper builds the navigator from the
 * application's Hilt-generated AppComponent. Each test checks one outcome: the approved receipt, a
 * declined screen, the main screen for a pending payment, or a notification alone.
 */
package app.payment.navigation

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.core2.AppComponent
import app.location.LocationUseCaseHolder
import app.notification.AgentTicketNotificationNavigation
import app.payment3.QiqoPaymentDetailsUiState
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import com.selvinor.qiqo_receipt.payment.declined.QiqoPaymentDeclinedActivity
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import notification2.NotificationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcel.viewdata.ParkingTicketReceiptUiState

/**
 * An agent ticket's payment push (its "message" holds the payment under "data") opens the result of that payment:
 * the approved receipt, the declined screen (Qiqo's own for a Qiqo ticket), the main screen while it is still
 * pending; the notification it posts opens the same screen. A message without a payment only posts a notification.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentResultNavigatorTest {

    private val context = RuntimeEnvironment.getApplication() as Application
    /**
     * The shadow of the system notification service, used to read back the notifications the
     * navigator posts.
     */
    private val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The navigator as the push service builds it, over the application's wallet repository. */
    private fun navigator(): PaymentResultNavigator {
        // This cast needs the manifest's Hilt application, which is why this class sets no
        // @Config(application = ...); a plain Application would fail the cast.
        val component = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // The notification navigation helper is assigned after construction and before any payment
        // is processed.
        return PaymentResultNavigator(context, LocationUseCaseHolder(component.createBackupStore()))
            .also { it.agentTicketNotificationNavigation = AgentTicketNotificationNavigation() }
    }

    private fun push(status: String?, qiqo: Boolean): Intent? {
        // A null status makes the let return null, so the template prints "paymentStatus":null.
        // Otherwise the status is quoted, so SUCCESS becomes "paymentStatus":"SUCCESS".
        val payment = """{"uuid":"tk-7","ticketNumber":"AG-7","parkingLocation":"Mall Barat","paymentStatus":${
            status?.let { "\"$it\"" }},"currentTotalParkingFee":8000,"qiqo":$qiqo,"paymentMethodName":"GoPay"}"""
        runBlocking { navigator().processPaymentResult(NotificationData("Payment", "Agent ticket", """{"data":$payment}""", null)) }
        // processPaymentResult has finished inside runBlocking by this point. nextStartedActivity
        // takes one recorded started intent off the list, or returns null if nothing was started.
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun anApprovedPaymentOpensItsReceiptAndItsNotificationOpensItToo() {
        val started = push("SUCCESS", qiqo = false)!!
        assertEquals(ParkingTicketPaymentApprovedActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val receipt = started.getParcelableExtra<ParkingTicketReceiptUiState>("PaymentApprovedData")!!
        assertEquals("AG-7", receipt.ticketNumber)
        assertEquals(8000, receipt.totalFee)
        // single() also fails unless exactly one notification was posted. savedIntent is the
        // Intent behind the notification's content PendingIntent, meaning the screen a tap would
        // open.
        val tap = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
        assertEquals(ParkingTicketPaymentApprovedActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun aDeclinedQiqoPaymentOpensTheQiqoDeclinedScreenAndAPendingOneTheMainScreen() {
        val declined = push("FAILED", qiqo = true)!!
        assertEquals(QiqoPaymentDeclinedActivity::class.java.name, declined.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("tk-7", declined.getParcelableExtra<QiqoPaymentDetailsUiState>("PaymentDeclinedData")!!.ticketUuid)

        // Each push builds a fresh navigator, and the declined intent has already been taken off
        // the list, so this read sees only the pending payment's start; the main screen is matched
        // by its class name string.
        val pending = push("PENDING", qiqo = false)!!
        assertEquals("com.selvinor.main_screen.MainScreenActivity", pending.component!!.className)
    }

    @Test
    fun aMessageWithoutAPaymentOnlyPostsANotification() {
        // The message has no "data" key, so no payment is parsed and no activity starts, yet one
        // notification is still posted.
        runBlocking { navigator().processPaymentResult(NotificationData("Payment", "No data", """{"other":1}""", null)) }
        assertNull(shadowOf(context).nextStartedActivity)
        assertEquals(1, manager.allNotifications.size)
    }
}
