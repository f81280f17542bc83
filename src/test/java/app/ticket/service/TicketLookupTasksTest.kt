package app.ticket.service

import android.app.Application
import app.error.ErrorInfo
import app.history2.ParkingTicketHistory
import app.parking3.ScannedParkingTicket
import app.result.Failure
import app.result.Success
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The ticket tasks over SyncTicketApi as Retrofit builds it: a receipt is read into the history
 * model, a scanned code into the ticket, and a plate that finds no ticket comes back as the
 * server's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketLookupTasksTest {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var plateRequest = ""
    private var scanRequest = ""

    private fun start(): SyncTicketApi {
        server.createContext("/sync-ticket/v1/sync-tickets/mobile/receipt/T-7") { exchange ->
            val body = """{"id":7,"uuid":"T-7","ticketNumber":"A7","checkinTime":"2026-12-16T08:00:00Z",
                "checkoutTime":"2026-12-16T10:00:00Z","parkingFee":8000,"totalAmount":9000,
                "vehiclePlateNumber":"B 1 XY","couponCode":"HEMAT",
                "payments":[{"totalAmount":9000,"paymentMethod":"GOPAY","paymentMethodName":"GoPay","refNumber":"R1"}]}"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/sync-ticket/v3/sync-tickets/mobile/scan") { exchange ->
            scanRequest = exchange.requestBody.readBytes().decodeToString()
            val body = """{"ticket":{"id":5,"uuid":"T-5","ticketNumber":"A5","ticketType":"PATRIOT",
                "ticketStatus":"SCANNED","checkInType":"TICKET","durationInMinutes":30,"locationId":3,
                "parkingLocation":"Mall","vehicleType":"CAR","vehiclePlateNumber":"B 2 AB",
                "payments":[{"id":1,"paymentMethod":"OVO","paymentMethodName":"OVO","totalAmount":5000}]},
                "canChangeCoupon":null,"usePoints":true}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/sync-ticket/v3/sync-tickets/mobile/scan-by-plate-number") { exchange ->
            plateRequest = exchange.requestBody.readBytes().decodeToString()
            val body = """{"statusCode":404,"title":"TicketNotFoundException","userMessage":"No ticket for this plate"}"""
                .toByteArray()
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        return Retrofit.Builder()
            .baseUrl("http://${server.address.hostString}:${server.address.port}/")
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(SyncTicketApi::class.java)
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun receiptIsReadIntoTheTicketHistory() = runBlocking {
        val result = ParkingTicketInvalidateTask(start(), "T-7").fetchHistory()

        val history = (result as Success).value as ParkingTicketHistory
        assertEquals("A7", history.ticketNumber)
        assertEquals("2026-12-16T08:00:00Z", history.checkInTime)
        assertEquals("B 1 XY", history.vehicle.plateNumber)
        assertEquals(9000, history.totalAmount)
        val payment = history.parkingTicketHistoryPayments!!.single()
        assertEquals("GoPay", payment.wallet?.paymentMethodName)
        assertEquals("R1", payment.refNumber)
    }

    @Test
    fun scannedCodeIsReadIntoTheTicket() = runBlocking {
        val result = ParkingTicketInvalidateTask(start(), "A5").scanTicket()

        assertTrue(scanRequest.contains("A5"))
        val ticket = (result as Success).value as ScannedParkingTicket
        assertEquals("T-5", ticket.uuid)
        assertEquals("SCANNED", ticket.status)
        assertTrue(ticket.isAgentOrPatriot())
        assertTrue(ticket.isTicketCheckIn())
        assertEquals("B 2 AB", ticket.vehicle?.plateNumber)
        // A missing canChangeCoupon lets the coupon be removed.
        assertTrue(ticket.isCouponRemovable)
        assertEquals(true, ticket.isPointsUsed)
        assertEquals("OVO", ticket.getFirstPaymentDetail()?.paymentMethod)
    }

    @Test
    fun plateWithoutTicketGivesTheServersError() = runBlocking {
        val result = ParkingTicketLookupTask(start(), 12, "B 1 XY", "LT2").lookupTicket()

        assertTrue(plateRequest.contains("\"vehiclePlateNumber\":\"B 1 XY\""))
        assertTrue(plateRequest.contains("\"locationId\":12"))
        val error = (result as Failure).reason as ErrorInfo
        assertEquals(404, error.statusCode)
        assertEquals("TicketNotFoundException", error.title)
        assertEquals("No ticket for this plate", error.message)
    }
}
