package com.selvinor.quick_book_payment

import android.content.Intent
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

/** Once the quick book payment page reports success, the booking's approved page opens with its receipt. */
@RunWith(RobolectricTestRunner::class)
class QuickBookPaymentActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPaidBookingGoesOnToItsApprovedPage() {
        val token = server.signInApp("6281200007011", webView = true)
        server.topUp(token, "GOPAY", 100_000)
        val start = Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS)
        val created = runBlocking {
            server.retrofit(token).create(QuickBookApi::class.java).createPayment(QuickBookPaymentRequest(
                paymentMethod = "GOPAY", walletIdentifier = null, walletId = null, subTotalCharge = null, refNumber = null,
                usePoints = false, checkinTime = start.toString(), checkoutTime = start.plus(1, ChronoUnit.HOURS).toString(),
                locationSlotId = 3, vehicleId = null, vehicleType = "CAR", vehiclePlateNumber = "B 7011 QB")).body()!!
        }
        OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()

        val intent = Intent(RuntimeEnvironment.getApplication(), QuickBookPaymentActivity::class.java)
            .putExtra("PaymentMethod", "GOPAY").putExtra("PaymentUrl", created.paymentUrl)
            .putExtra("QuickBookUuid", created.quickbook!!.uuid)
        val activity = Robolectric.buildActivity(QuickBookPaymentActivity::class.java, intent).setup().get()
        // What the page does once it reports success.
        activity.onPaymentResult(runBlocking { activity.loadPaymentResult() })

        val approved = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.quick_book_receipt.approved.QuickBookPaymentApprovedActivity", approved.component!!.className)
        val receipt = approved.getParcelableExtra<QuickBookTicketReceiptUiState>("PaymentApprovedData")!!
        assertEquals("B 7011 QB", receipt.vehiclePlateNumber)
        assertEquals(created.totalAmount, receipt.totalFee)
        assertEquals("CREATE", receipt.activityType)
    }
}
