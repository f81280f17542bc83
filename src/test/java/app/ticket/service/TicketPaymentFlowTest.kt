package app.ticket.service

import backend.signIn
import android.app.Application
import app.error.ErrorInfo
import app.history2.ParkingTicketHistory
import app.parking3.ScannedParkingTicket
import app.result.Failure
import app.result.Success
import backend.BackendServer
import backend.topUp
import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.selvinor.parking_ticket_data.dto.CalculateTicketFeeRequest
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * A gate ticket through the app's SyncTicketApi and ticket tasks against the backend stand-in: scanning it, its fee
 * from the check-in time and the location's tariff, paying it and reading the receipt; and the rules on the way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketPaymentFlowTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private val http = OkHttpClient()

    private fun retrofit(token: String?) = Retrofit.Builder()
        .baseUrl(server.url)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(http.newBuilder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .build()

    private fun signedInApi(phone: String, funded: Boolean = true): SyncTicketApi = runBlocking {
        val token = server.signIn(phone)
        if (funded) listOf("TCASH", "GOPAY").forEach { server.topUp(token, it, 100_000) }
        retrofit(token).create(SyncTicketApi::class.java)
    }

    /** A car ticket from the gate of location 1 (Rp5.000 an hour), checked in 2.5 hours ago: three started hours. */
    private fun gateTicket() = server.tickets.enter(1, "CAR", "B 1234 XYZ", checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!

    @Test
    fun scansPricesPaysAndReadsTheReceipt() = runBlocking {
        val api = signedInApi("6281200000001")
        val number = gateTicket().number

        val ticket = (ParkingTicketInvalidateTask(api, number).scanTicket() as Success).value as ScannedParkingTicket
        assertEquals(15000, ticket.parkingFee)
        assertFalse(ticket.isPaid())

        val fee = api.calculateTicketFee(CalculateTicketFeeRequest(ticket.uuid, null, "TCASH", null, null, null)).body()!!
        assertEquals(15000, fee.fee)
        assertEquals(15500, fee.totalAmount)

        val paid = api.payTicket(ParkingTicketPaymentRequest(ticket.id, 15000, "TCASH", coupon = null), ticket.uuid!!).body()!!
        assertEquals("SUCCESS", paid.paymentStatus)
        assertEquals("PAID", paid.ticketStatus)

        val again = (ParkingTicketInvalidateTask(api, ticket.uuid!!).fetchTicket() as Success).value as ScannedParkingTicket
        assertTrue(again.isPaid())
        val receipt = (ParkingTicketInvalidateTask(api, ticket.uuid!!).fetchHistory() as Success).value as ParkingTicketHistory
        assertEquals(number, receipt.ticketNumber)
        assertEquals(15500, receipt.totalAmount)
        assertEquals("TCASH", receipt.parkingTicketHistoryPayments!!.single().wallet?.paymentMethod)
    }

    @Test
    fun staleFeeOtherUsersAndWalletPagesAreRefusedOrWaitedOn() = runBlocking {
        val api = signedInApi("6281200000002")
        val number = gateTicket().number
        val ticket = (ParkingTicketInvalidateTask(api, number).scanTicket() as Success).value as ScannedParkingTicket

        // Someone else's scan of the same ticket is refused.
        val other = (ParkingTicketInvalidateTask(signedInApi("6281200000003"), number).scanTicket() as Failure).reason as ErrorInfo
        assertEquals("TicketByPlateNumberOtherUserException", other.title)

        // A fee the app showed before the tariff's next hour began is refused.
        val stale = api.payTicket(ParkingTicketPaymentRequest(ticket.id, 10000, "TCASH", coupon = null), ticket.uuid!!)
        assertEquals(400, stale.code())
        assertTrue(stale.errorBody()!!.string().contains("TicketFeeHasBeenUpdatedException"))
        // So is a coupon that the account does not hold, as its validation refuses it.
        val coupon = CouponPaymentRequest(null, null, "PARKIR10", null, null, null, null, null, null)
        val unheld = api.payTicket(ParkingTicketPaymentRequest(ticket.id, 5000, "TCASH", coupon = coupon), ticket.uuid!!)
        assertTrue(unheld.errorBody()!!.string().contains("CouponNotFoundException"))

        // A payment that the wallet's balance can't cover is refused.
        val unfunded = signedInApi("6281200000004", funded = false)
        val own = (ParkingTicketInvalidateTask(unfunded, gateTicket().number).scanTicket() as Success).value as ScannedParkingTicket
        val refused = unfunded.payTicket(ParkingTicketPaymentRequest(own.id, 15000, "TCASH", coupon = null), own.uuid!!)
        assertTrue(refused.errorBody()!!.string().contains("InsufficientBalanceException"))

        // An e-wallet payment waits for its page; no receipt until the page is opened.
        val pending = api.payTicket(ParkingTicketPaymentRequest(ticket.id, 15000, "GOPAY", coupon = null), ticket.uuid!!).body()!!
        assertEquals("PENDING", pending.paymentStatus)
        assertEquals(404, api.getTicketReceipt(ticket.uuid!!).code())
        http.newCall(Request.Builder().url(pending.gopayDeeplinkUrl!!).build()).execute().close()
        assertEquals("PAID", api.getTicketReceipt(ticket.uuid!!).body()!!.ticketStatus)
    }
}
