/*
 * Seeds a stored coupon and an on flag for point use through the app's backup store, then delivers
 * an approved-payment push to FirebasePushService. It waits until a ResetQiqoWorker has been
 * scheduled, runs that work, and reads the same store back. The seeding must finish before the
 * push, or the worker would have nothing to clear and the assertions would pass for the wrong
 * reason.
 */
package com.selvinor.base_shared_preferences.worker

import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import app.core2.AppComponent
import com.google.firebase.messaging.RemoteMessage
import com.selvinor.SelvinorApplication
import com.selvinor.base_notification.FirebasePushService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil
import robolectric.runWork
import robolectric.scheduledWork

/**
 * The Qiqo reset after a payment: the push of an approved payment (PaymentResultNavigator) schedules
 * ResetQiqoWorker; the app's worker factory (its DI component) builds it, and it clears the stored coupon and turns
 * point use off.
 */
@RunWith(RobolectricTestRunner::class)
class ResetQiqoWorkerTest {

    @Test
    fun anApprovedPaymentClearsCouponAndPointUse() {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val wallet = (app.generatedComponent() as AppComponent).createBackupStore()
        runBlocking {
            wallet.saveCoupon("Qiqo 10%", "QIQO10", "https://coupon/qiqo10")
            // The flag is stored as true here so that its read-back at the end can only be false
            // if the worker wrote it.
            wallet.preferencesDataStoreManager.putBoolean("POINTS_USE", true)
        }
        // The data map is what the push service parses: the notification type picks the
        // payment-response path, and the message JSON marks the payment SUCCESS with qiqo set to
        // true.
        Robolectric.setupService(FirebasePushService::class.java).onMessageReceived(
            RemoteMessage.Builder("push@test").setData(mapOf("notificationType" to "agent-payment-response",
                "title" to "Payment", "body" to "Qiqo paid", "message" to
                """{"data":{"uuid":"tk-9","ticketNumber":"QQ-9","paymentStatus":"SUCCESS","currentTotalParkingFee":5000,"qiqo":true}}"""
            )).build()
        )
        var scheduled: WorkInfo? = null
        // Scheduling follows the push asynchronously, so the lookup is polled. Any failure of the
        // lookup counts as not yet scheduled rather than failing the test.
        idleUntil({ "the reset is scheduled" }) {
            scheduled = runCatching { app.scheduledWork(ResetQiqoWorker::class.java) }.getOrNull()
            scheduled != null
        }

        // Runs the exact work that was scheduled, so the test covers what the push enqueued rather
        // than a freshly built worker.
        assertEquals(ListenableWorker.Result.success(), app.runWork(scheduled!!, ResetQiqoWorker::class.java))
        val coupon = runBlocking { wallet.getCoupon() }
        assertEquals("", coupon.couponCode)
        assertEquals("", coupon.title)
        // The default passed is true, so this passes only if a false value was actually written,
        // not merely if the key is missing.
        assertFalse(runBlocking { wallet.preferencesDataStoreManager.getBoolean("POINTS_USE", true) })
    }
}
