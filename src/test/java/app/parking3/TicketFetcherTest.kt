/*
 * Puts a one-route JDK HttpServer on a free loopback port in place of the sync-ticket API. It
 * builds TicketFetcher over a Retrofit client with the Moshi converter and checks both the request
 * body sent and the price read back. The handler stores the body in a local variable, so the
 * assertions can run after the call returns. The server is stopped in finally, whatever the
 * outcome.
 */
package app.parking3

import android.app.Application
import app.db.statements.CompositeTask
import app.result.Success
import app.ticket.service.SyncTicketApi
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
 * Pricing a regular ticket before it is paid, as TicketFetcher asks the sync-ticket API through the
 * error handler the app's DI gives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketFetcherTest {

    /**
     * Retrofit needs the base URL to end with a slash; the caller adds it.
     */
    private fun fetcher(baseUrl: String) = TicketFetcher(
        CompositeTask(
            3,
            Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(MoshiConverterFactory.create()).build()
                .create(SyncTicketApi::class.java),
            ApiErrorHandler()
        )
    )

    @Test
    fun pricesTheTicketForTheChosenWalletAndCoupon() = runBlocking {
        // Port 0 lets the system choose a free port, which is read back from server.address; a
        // backlog of 0 uses the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        var request = ""
        server.createContext("/sync-ticket/v1/sync-tickets/mobile/fee-calculation") { exchange ->
            request = exchange.requestBody.readBytes().decodeToString()
            val body = """{"uuid":"T-9","fee":10000,"appliedDiscountAmount":2000,"platformFee":1000,
                "totalAmount":9000,"paymentMethod":"GOPAY","useCouponMembership":true}""".toByteArray()
            // The exact byte count is sent as the content length, so the client knows where the
            // body ends.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val result = fetcher("http://${server.address.hostString}:${server.address.port}/")
                .calculateParkingTicketPrice("T-9", null, "GOPAY", "HEMAT", null, "APP")

            // Only the coupon code and payment method are checked in the request; the other
            // arguments are not.
            assertTrue(request.contains("\"couponCode\":\"HEMAT\""))
            assertTrue(request.contains("\"paymentMethod\":\"GOPAY\""))
            // The canned body sends fee 10000, discount 2000 and platform fee 1000, and
            // totalAmount 9000 equals 10000 - 2000 + 1000.
            val price = (result as Success).value as ParkingTicketPriceCalculated
            assertEquals(9000, price.totalAmount)
            assertEquals(2000, price.appliedDiscountAmount)
            // The response's top-level paymentMethod field is read back as price.wallet, so this
            // checks the DTO mapping as well as the value.
            assertEquals("GOPAY", price.wallet?.paymentMethod)
            assertTrue(price.isUseCouponMembership)
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0)
        }
    }
}
