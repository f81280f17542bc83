/*
 * Calls the QuickBookApi and EvChargingApi Retrofit interfaces against a BackendServer and walks
 * bookings through their statuses. signedIn signs an account in and tops it up. The booking helper
 * builds a payment request for a slot and time window, and pay completes a booking or extension by
 * fetching its payment URL over plain OkHttp. Beyond the raw endpoints, the tests also run
 * ChargingQueryRunner, QuickBookFetchLambda and QuickBookActionLambda over an ApiHolder, which
 * return Success or Failure.
 */
package app.quickbook

import backend.signIn
import backend.retrofit
import android.app.Application
import api.ApiHolder
import app.history2.QuickBookHistory
import app.parking4.QuickBookTicket
import app.result.Failure
import app.result.Success
import app.evcharging.EvChargingApi
import backend.BackendServer
import auth2.ApiErrorHandler
import backend.topUp
import evcharging.ChargingQueryRunner
import evcharging.EvChargingInfo
import com.selvinor.quick_book_data.dto.CalculateQuickBookPriceRequest
import com.selvinor.quick_book_data.dto.CancelQuickBookRequest
import com.selvinor.quick_book_data.dto.PayExtendQuickBookRequest
import com.selvinor.quick_book_data.dto.QuickBookPaymentRequest
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Quick book reservations and EV charging through the app's QuickBookApi, EvChargingApi and their DTO adapters,
 * against the backend stand-in: the fee, booking and paying a slot, checking in, extending, charging, the receipt,
 * and the rules that refuse a taken slot or a charger before check-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuickBookApiTest {

    private val server = BackendServer().start()
    /**
     * A plain client with no token, used only to open payment URLs.
     */
    private val http = OkHttpClient()

    @After
    fun stopServer() = server.stop()

    private fun retrofit(token: String?) = server.retrofit(token)

    /**
     * Each call signs the phone in, loads 100000 onto the wallet the booking requests use, and
     * returns a Retrofit that carries the token.
     */
    private fun signedIn(phone: String = "6281234567891"): Retrofit = runBlocking {
        val token = server.signIn(phone)
        server.topUp(token, "GOPAY", 100_000)
        retrofit(token)
    }

    /**
     * Slot 1 unless given; the times are sent as the ISO-8601 strings that Instant.toString
     * produces.
     */
    private fun booking(start: Instant, end: Instant, slot: Int = 1) = QuickBookPaymentRequest(
        paymentMethod = "GOPAY", walletIdentifier = null, walletId = null, subTotalCharge = null, refNumber = null,
        usePoints = false, checkinTime = start.toString(), checkoutTime = end.toString(), locationSlotId = slot,
        vehicleId = null, vehicleType = "CAR", vehiclePlateNumber = "B 1234 XYZ"
    )

    /** Opens an activity's payment page, as the app's web view does. */
    private fun pay(url: String?) = http.newCall(Request.Builder().url(url!!).build()).execute().close()

    @Test
    fun booksPaysChecksInExtendsAndCharges() = runBlocking {
        val retrofit = signedIn()
        val api = retrofit.create(QuickBookApi::class.java)
        // The booking starts five minutes ago, so check-in is allowed right away, unlike the next
        // test's booking a day ahead.
        val start = Instant.now().minus(5, ChronoUnit.MINUTES)
        val end = start.plus(2, ChronoUnit.HOURS)

        // A 120-minute stay on slot 1 costs 10000, and the total is 10500, so 500 is added on top
        // of the stay.
        val fee = api.calculateFee(CalculateQuickBookPriceRequest("CREATE", "GOPAY", null, start.toString(),
            end.toString(), 120, 1)).body()!!
        assertEquals(10000, fee.quickbookFee) // two hours at the location's 5000 an hour
        assertEquals(10500, fee.totalFee)

        val created = api.createPayment(booking(start, end)).body()!!
        val uuid = created.quickbook!!.uuid!!
        // The created booking's total matches the calculated fee.
        assertEquals(10500, created.totalAmount)
        // Until its payment URL is fetched, the booking is unpaid; once paid, its status reads
        // RESERVED.
        pay(created.paymentUrl)
        assertEquals("RESERVED", api.getQuickBookDetails(uuid).body()!!.quickbookStatus)

        // The same slot at an overlapping time is refused.
        assertEquals(409, api.createPayment(booking(start.plus(1, ChronoUnit.HOURS), end.plus(1, ChronoUnit.HOURS))).code())

        // The charger only turns on for a checked-in booking.
        val ev = retrofit.create(EvChargingApi::class.java)
        // Before check-in, the charger request fails.
        assertFalse(ev.turnOnCharger(uuid).isSuccessful)
        assertTrue(api.checkin(uuid).isSuccessful)
        // The EV screen's use cases: kind 1 turns the charger on, kind 0 reads the charging status.
        val holder = ApiHolder(0, ev, ApiErrorHandler())
        assertEquals(Success(true), ChargingQueryRunner(1, holder).runQuery(uuid))
        val charging = (ChargingQueryRunner(0, holder).runQuery(uuid) as Success).value as EvChargingInfo
        assertEquals("CHARGING", charging.quickbookChargingHistoryStatus)
        assertTrue(charging.energyInKwh!!.endsWith("kWh"))
        assertEquals(30000L, ev.getSchedulerTime().body()!!.time)

        // Extends by one hour from the current end; the extension fee is 5000, one hour at the
        // same rate.
        val extended = api.extend(uuid, PayExtendQuickBookRequest("GOPAY", null, null, null, null, null, false,
            end.toString(), end.plus(1, ChronoUnit.HOURS).toString())).body()!!
        assertEquals(5000, extended.extensionFee)
        assertEquals("PENDING", extended.activityStatus)
        pay(extended.paymentUrl)

        val details = api.getQuickBookDetails(uuid).body()!!
        // After the extension is paid, the booking is ONGOING because it is checked in, its end
        // has moved an hour later, and both activities read SUCCESS.
        assertEquals("ONGOING", details.quickbookStatus)
        assertEquals(end.plus(1, ChronoUnit.HOURS), Instant.parse(details.bookingCheckoutTime))
        assertEquals(listOf("SUCCESS", "SUCCESS"), details.activities.map { it.activityStatus })

        assertTrue(api.checkout(uuid).isSuccessful)
        val receipt = api.getReceipt(uuid).body()!!
        assertEquals("COMPLETED", receipt.quickbookStatus)
        // The receipt adds the booking's 10500 to 5500 for the extension, its 5000 fee plus
        // another 500, across two payments.
        assertEquals(10500 + 5500, receipt.totalAmount)
        assertEquals(2, receipt.payments!!.size)
        // Checking out ends charging, so the EV status reads DONE.
        assertEquals("DONE", ev.getEvStatus(uuid).body()!!.quickbookChargingHistoryStatus)
    }

    @Test
    fun cancelsABookingWithAReasonAndFreesItsSlot() = runBlocking {
        val api = signedIn().create(QuickBookApi::class.java)
        // A day ahead, so check-in is refused as too early.
        val start = Instant.now().plus(1, ChronoUnit.DAYS)
        val end = start.plus(1, ChronoUnit.HOURS)
        val created = api.createPayment(booking(start, end, slot = 3)).body()!!
        val uuid = created.quickbook!!.uuid!!
        pay(created.paymentUrl)

        assertFalse(api.checkin(uuid).isSuccessful) // too early
        val reason = api.getCancelReasons().body()!!.cancelReasons!!.first()
        assertTrue(api.cancelQuickBook(uuid, CancelQuickBookRequest(reason)).isSuccessful)
        val receipt = api.getReceipt(uuid).body()!!
        assertEquals("CANCELLED", receipt.quickbookStatus)
        // The refund equals the one-hour fee of 5000.
        assertEquals(5000, receipt.refundAmount)
        // Once the booking is cancelled, the same slot and time can be booked again.
        assertNotNull(api.createPayment(booking(start, end, slot = 3)).body()?.paymentUrl)
        // An unknown uuid yields a response with no body.
        assertNull(api.getQuickBookDetails("no-such-booking").body())
    }

    @Test
    fun ongoingBookingChecksInAndIsCancelledThroughTheUseCases() = runBlocking {
        val api = signedIn().create(QuickBookApi::class.java)
        // Ten minutes ahead; unlike the other bookings, this one is left unpaid at first.
        val start = Instant.now().plus(10, ChronoUnit.MINUTES)
        val created = api.createPayment(booking(start, start.plus(1, ChronoUnit.HOURS), slot = 4)).body()!!
        val uuid = created.quickbook!!.uuid!!
        val holder = ApiHolder(0, api, null)
        val fetch = QuickBookFetchLambda(holder, uuid)

        // Unpaid, the booking cannot be checked in; paid, its ticket shows it reserved.
        assertTrue(fetch.checkin() is Failure)
        pay(created.paymentUrl)
        val ticket = (fetch.getQuickBookDetails() as Success).value as QuickBookTicket
        assertEquals("RESERVED", ticket.quickBookStatus)
        // One hour at 5000; quickbookFee does not include the 500 added to the total.
        assertEquals(5000, ticket.quickbookFee)
        assertEquals("SUCCESS", ticket.activityStatus)

        // The receipt screen's cancel: the booking's uuid and the chosen reason.
        assertEquals(Success(true), QuickBookActionLambda(holder, "Change of plans", uuid).cancelQuickBook())
        val receipt = (fetch.getReceipt() as Success).value as QuickBookHistory
        assertEquals("CANCELLED", receipt.ticketStatus)
        // An unknown uuid comes back as Failure through the lambda, where the raw call above gave
        // a null body.
        assertTrue(QuickBookFetchLambda(holder, "unknown").getQuickBookDetails() is Failure)
    }
}
