/*
 * Runs the on-street payment screen against a local test backend. Each test signs in an account,
 * tops up its wallet, registers a car and creates a one-hour zone-4 ticket. It then opens the
 * screen with the payment method, payment URL and ticket UUID as extras. The screen's success
 * handling is driven by passing loadPaymentResult's outcome to onPaymentResult, and the next
 * started intent shows which page follows: approved, declined or none. The OVO case needs no such
 * call, since setup alone hands over and finishes.
 */
package com.selvinor.on_street_payment

import android.content.Intent
import app.onstreet.model.OnStreetTicketReceiptUiState
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import com.selvinor.on_street_receipt.approved.OnStreetTicketPaymentApprovedActivity
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import onstreet.OnStreetTicketApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.on_street_receipt.declined.OnStreetTicketPaymentDeclinedActivity
import robolectric.clickText
import android.os.Looper
import app.common.util.SdkUtils
import robolectric.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vehicledata.VehicleApi

/**
 * Once the on-street payment page reports success, the paid session's approved page opens with its receipt (a
 * payment neither paid nor waiting, the declined page); an OVO page hands over to the wallet's app and closes.
 */
@RunWith(RobolectricTestRunner::class)
class OnStreetPaymentActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test starts its own backend, which
     * stopServer stops afterwards.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPaidTicketGoesOnToItsApprovedPage() {
        val token = server.signInApp("6281200007010", webView = true)
        server.topUp(token, "GOPAY", 100_000)
        val created = runBlocking {
            // The plate is sent with spaces; the receipt below reports it without them.
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 7010 ZR")).body()!!
            server.retrofit(token).create(OnStreetTicketApi::class.java)
                .createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-10", car.id, "GOPAY", null, null, null, null, null, false)).body()!!
        }
        // Fetching the payment URL is how these tests settle a ticket on the test backend; tickets
        // from pendingTicket skip this and stay waiting.
        OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()

        val intent = Intent(RuntimeEnvironment.getApplication(), OnStreetPaymentActivity::class.java)
            .putExtra("PaymentMethod", "GOPAY").putExtra("PaymentUrl", created.paymentUrl)
            .putExtra("TicketUuid", created.onStreetTicket!!.uuid)
        // The screen is built with the three extras it reads: method, payment URL and ticket UUID.
        val activity = Robolectric.buildActivity(OnStreetPaymentActivity::class.java, intent).setup().get()
        // What the page does once it reports success.
        activity.onPaymentResult(runBlocking { activity.loadPaymentResult() })

        val approved = shadowOf(activity).nextStartedActivity
        assertEquals(OnStreetTicketPaymentApprovedActivity::class.java.name, approved.component!!.className)
        val receipt = approved.getParcelableExtra<OnStreetTicketReceiptUiState>("PaymentApprovedData")!!
        assertEquals("B7010ZR", receipt.vehiclePlateNumber)
        // 3500 is the hour's 3000 parking fee plus the 500 platform fee, the amounts the
        // view-model test's receipts show for the same zone and duration.
        assertEquals(3500, receipt.totalFee)
    }

    /** An on-street ticket of a new account paid by [method], waiting on its payment page: (token, created payment). */
    private fun pendingTicket(phone: String, plate: String, method: String) = server.signInApp(phone, webView = true).let { token ->
        server.topUp(token, method, 100_000)
        // Unlike the first test, the payment URL is never fetched here, so the returned ticket is
        // created but left unpaid.
        token to runBlocking {
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", plate)).body()!!
            server.retrofit(token).create(OnStreetTicketApi::class.java)
                .createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-10", car.id, method, null, null, null, null, null, false)).body()!!
        }
    }

    @Test
    fun anOvoPageHandsOverToItsAppAndClosesWithoutAResult() {
        // Only the created ticket is needed; the token is dropped.
        val (_, created) = pendingTicket("6281200007011", "B 7011 ZR", "OVO")
        val intent = Intent(RuntimeEnvironment.getApplication(), OnStreetPaymentActivity::class.java)
            .putExtra("PaymentMethod", "OVO").putExtra("PaymentUrl", created.paymentUrl)
            .putExtra("TicketUuid", created.onStreetTicket!!.uuid)
        // No result is loaded in this test: setup alone must open the wallet's page and finish the
        // screen.
        val activity = Robolectric.buildActivity(OnStreetPaymentActivity::class.java, intent).setup().get()

        assertTrue(activity.isFinishing)
        // Only the wallet's own page was opened: no receipt.
        assertEquals(listOf(Intent.ACTION_VIEW), generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList())
    }

    @Test
    fun ticketDetailsThatDoNotLoadCloseThePageWithoutADeclinedPage() {
        val (_, created) = pendingTicket("6281200007013", "B 7013 ZR", "GOPAY")
        // The details request answers with an error status: no such ticket.
        val intent = Intent(RuntimeEnvironment.getApplication(), OnStreetPaymentActivity::class.java)
            .putExtra("PaymentMethod", "GOPAY").putExtra("PaymentUrl", created.paymentUrl).putExtra("TicketUuid", "no-such-ticket")
        val activity = Robolectric.buildActivity(OnStreetPaymentActivity::class.java, intent).setup().get()
        // The same success handling is run, but with a ticket UUID the backend does not know.
        activity.onPaymentResult(runBlocking { activity.loadPaymentResult() })

        assertTrue(activity.isFinishing)
        // A null here means that neither a declined nor an approved page was started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPaymentNeitherPaidNorWaitingShowsTheDeclinedPageWhoseRetryOpensTheSession() {
        val (token, created) = pendingTicket("6281200007012", "B 7012 ZR", "GOPAY")
        val ticketUuid = created.onStreetTicket!!.uuid!!
        runBlocking {
            val api = server.retrofit(token).create(OnStreetTicketApi::class.java)
            // Cancelling the last entry in the ticket's activities leaves its payment neither paid
            // nor waiting, which is the declined case.
            api.cancelOnStreetActivity(api.getOnStreetTicketDetails(ticketUuid).body()!!.activities!!.last().uuid!!)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), OnStreetPaymentActivity::class.java)
            .putExtra("PaymentMethod", "GOPAY").putExtra("PaymentUrl", created.paymentUrl).putExtra("TicketUuid", ticketUuid)
        val activity = Robolectric.buildActivity(OnStreetPaymentActivity::class.java, intent).setup().get()
        activity.onPaymentResult(runBlocking { activity.loadPaymentResult() })

        val declined = shadowOf(activity).nextStartedActivity
        assertEquals(OnStreetTicketPaymentDeclinedActivity::class.java.name, declined.component!!.className)
        // The declined page is built from the very intent the payment screen started, so it reads
        // the extras that screen passed on.
        val page = Robolectric.buildActivity(OnStreetTicketPaymentDeclinedActivity::class.java, declined).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The failed amount is the same 3500 as in the paid case, formatted by the app's own IDR
        // formatter so the check follows that format.
        assertTrue(texts(page).containsAll(listOf("Payment failed", SdkUtils.formatIdr(3500))))
        clickText(page, "Try again")
        val session = shadowOf(page).nextStartedActivity
        assertEquals(ZenbeRixActivity::class.java.name, session.component!!.className)
        // Retry hands the ticket UUID to ZenbeRixActivity under the OnStreetTicketUuid extra.
        assertEquals(ticketUuid, session.getStringExtra("OnStreetTicketUuid"))
    }
}
