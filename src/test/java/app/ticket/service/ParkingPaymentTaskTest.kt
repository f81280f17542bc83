/*
 * Runs ParkingPaymentTask.payTicket against a loopback JDK HttpServer that answers one fixed pay
 * path. The test sees both the JSON that the SyncTicketApi call sends and how the task turns the
 * reply into a ParkingTicketPayment. The handler stores the request body in a local var before it
 * replies, and the assertions read that var only after payTicket returns. The order is therefore:
 * register the context, start the server, call the task, assert, stop.
 */
package app.ticket.service

import android.app.Application
import api.ApiHolder
import app.coupon.Coupon
import app.ovo.Wallet
import app.parking3.ParkingTicketPayment
import app.result.Success
import auth2.ApiErrorHandler
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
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
 * Paying a regular ticket: the wallet, coupon and reference go into the pay request, and a pending
 * GoPay payment comes back with the page the app opens next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingPaymentTaskTest {

    @Test
    fun payingSendsWalletAndCouponAndReturnsThePendingPayment() = runBlocking {
        // Port 0 lets the OS pick a free port, and a backlog of 0 takes the system default; the
        // real port is read back from server.address when the base URL is built.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        var request = ""
        // Only this path has a handler, so the reference "T-9" passed to payTicket has to end up
        // in the URL for the reply to be the payment JSON.
        server.createContext("/sync-ticket/v5/sync-tickets/mobile/T-9/pay") { exchange ->
            request = exchange.requestBody.readBytes().decodeToString()
            val body = """{"uuid":"T-9","ticketNumber":"A9","paymentMethod":"GOPAY","paymentStatus":"PENDING",
                "gopayDeeplinkUrl":"gojek://pay/9","currentTotalParkingFee":9000,"qiqo":null}""".toByteArray()
            // The content length is the body's byte count, which Content-Length needs, not its
            // character count.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder()
                .baseUrl("http://${server.address.hostString}:${server.address.port}/")
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
                .create(SyncTicketApi::class.java)
            val wallet = Wallet(id = 4, identifier = "0812", paymentMethod = "GOPAY")
            val coupon = Coupon(couponId = 2, couponCode = "HEMAT", discountAmount = 1000)

            // The constructor's 9 and "ref-1" come back in the request body as ticketId and
            // refNumber; the other arguments are passed through without being checked here.
            val result = ParkingPaymentTask(9, 10000, "ref-1", null, null)
                .payTicket(ApiHolder(0, api, ApiErrorHandler()), wallet, coupon, "T-9", true)

            assertTrue(request.contains("\"ticketId\":9"))
            assertTrue(request.contains("\"walletIdentifier\":\"0812\""))
            assertTrue(request.contains("\"couponCode\":\"HEMAT\""))
            assertTrue(request.contains("\"refNumber\":\"ref-1\""))
            // If the task returned a Failure, these casts throw ClassCastException instead of
            // failing with an assertion message.
            val payment = (result as Success).value as ParkingTicketPayment
            assertTrue(payment.isAwaitingRedirect())
            assertEquals("gojek://pay/9", payment.getRedirectUrl())
            assertEquals(9000L, payment.currentTotalParkingFee)
            assertTrue(!payment.isQiqo())
        } finally {
            // Stopping in finally frees the port even when an assertion fails; the 0 gives open
            // exchanges no grace delay.
            server.stop(0)
        }
    }
}
