/*
 * Drives a quick-book payment end to end against a BackendServer. A signed-in session is topped
 * up, a booking payment is created through the Retrofit QuickBookApi, and its payment URL is
 * visited once. The payment activity is then built from intent extras and its success handler is
 * called with the loaded result. The test reads the approved-page intent that handler started and
 * checks the receipt parcel before launching that page itself. The approved page's controller is
 * kept in a field so the @After step can tear it down before the server stops.
 */
package com.selvinor.quick_book_payment

import android.content.Intent
import android.os.Looper
import com.selvinor.quick_book_receipt.approved.QuickBookPaymentApprovedActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController
import robolectric.texts
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.quick_book_data.dto.QuickBookPaymentRequest
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quickbook.QuickBookTicketReceiptUiState

/**
 * Once the quick book payment page reports success, the booking's approved page opens with its receipt: the paid
 * amount, the location and the booked vehicle's QR card.
 */
@RunWith(RobolectricTestRunner::class)
class QuickBookPaymentActivityTest {

    /**
     * Started when the test instance is built; JUnit creates a new instance for each test method,
     * so every test gets its own server, which stopServer stops.
     */
    private val server = BackendServer().start()

    /**
     * Stays null until the test launches the approved page, so teardown skips the lifecycle calls
     * if an assertion failed before that point.
     */
    private var approvedPage: ActivityController<QuickBookPaymentApprovedActivity>? = null

    @After
    fun stopServer() {
        // The page is run down through pause, stop and destroy, and the main looper idles for 500
        // ms so work posted during that teardown runs while the server is still up; the server
        // stops last.
        approvedPage?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stop()
    }

    @Test
    fun aPaidBookingGoesOnToItsApprovedPage() {
        val token = server.signInApp("6281200007011", webView = true)
        server.topUp(token, "GOPAY", 100_000)
        // Cut to whole seconds so the ISO-8601 toString has no fractional part; checkout is one
        // hour later, which makes a one-hour booking.
        val start = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        // runBlocking bridges the suspend createPayment; body()!! fails the test when Retrofit
        // returns no body, as it does for a non-successful response.
        val created = runBlocking {
            server.retrofit(token).create(QuickBookApi::class.java).createPayment(QuickBookPaymentRequest(
                paymentMethod = "GOPAY", walletIdentifier = null, walletId = null, subTotalCharge = null, refNumber = null,
                usePoints = false, checkinTime = start.toString(), checkoutTime = start.plus(1, ChronoUnit.HOURS).toString(),
                locationSlotId = 3, vehicleId = null, vehicleType = "CAR", vehiclePlateNumber = "B 7011 QB")).body()!!
        }
        // Visits the payment URL once, as the payment page would, and closes the response to
        // release the connection.
        OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()

        val intent = Intent(RuntimeEnvironment.getApplication(), QuickBookPaymentActivity::class.java)
            .putExtra("PaymentMethod", "GOPAY").putExtra("PaymentUrl", created.paymentUrl)
            .putExtra("QuickBookUuid", created.quickbook!!.uuid)
        // setup() takes the activity through create, start, resume and visible, so it is fully
        // running before its result handler is called.
        val activity = Robolectric.buildActivity(QuickBookPaymentActivity::class.java, intent).setup().get()
        // What the page does once it reports success.
        activity.onPaymentResult(runBlocking { activity.loadPaymentResult() })

        // Pops the intent the shadow recorded; if nothing was started, the component!! below
        // throws.
        val approved = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.quick_book_receipt.approved.QuickBookPaymentApprovedActivity", approved.component!!.className)
        // The receipt travels as a Parcelable under PaymentApprovedData; CREATE marks a new
        // booking, where the extension test uses EXTEND.
        val receipt = approved.getParcelableExtra<QuickBookTicketReceiptUiState>("PaymentApprovedData")!!
        assertEquals("B 7011 QB", receipt.vehiclePlateNumber)
        assertEquals(created.totalAmount, receipt.totalFee)
        assertEquals("CREATE", receipt.activityType)

        // Reuses the started intent so the approved page reads the same extras; the idle lets its
        // content settle before texts are read.
        approvedPage = Robolectric.buildActivity(QuickBookPaymentApprovedActivity::class.java, approved).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(approvedPage!!.get())
        // The full text list is the failure message, so a failed check shows what the page did
        // render.
        assertTrue(shown.toString(), shown.containsAll(listOf(receipt.locationName, "B 7011 QB", "Show QR code")))
        assertTrue(shown.toString(), shown.any { it.startsWith("Payment successful") })
    }
}
