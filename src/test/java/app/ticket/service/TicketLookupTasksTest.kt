/*
 * Drives ParkingTicketLookupTask against a loopback HttpServer whose plate-scan path always
 * answers 404 with a JSON error body. It checks what the task sends and how it maps that body into
 * an ErrorInfo. The server is a field created for each test instance. start() registers the
 * handler and starts it, and stopServer stops it after each test, so start() must be called
 * exactly once per test.
 */
package app.ticket.service

import android.app.Application
import app.error.ErrorInfo
import app.result.Failure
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
 * Finding a ticket by plate number over SyncTicketApi as Retrofit builds it: the plate and location
 * go into the request, and a plate that finds no ticket comes back as the server's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketLookupTasksTest {

    /**
     * Port 0 picks a free port; plateRequest is written by the server's handler and read only
     * after lookupTicket has returned.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private var plateRequest = ""

    private fun start(): SyncTicketApi {
        server.createContext("/sync-ticket/v3/sync-tickets/mobile/scan-by-plate-number") { exchange ->
            plateRequest = exchange.requestBody.readBytes().decodeToString()
            // The body's statusCode, title and userMessage are what the assertions expect to find
            // as ErrorInfo's statusCode, title and message.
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

    /**
     * Runs after every test, failed ones included, so the port is released.
     */
    @After
    fun stopServer() = server.stop(0)

    @Test
    fun plateWithoutTicketGivesTheServersError() = runBlocking {
        // The assertions show 12 sent as locationId and "B 1 XY" as vehiclePlateNumber; "LT2" is
        // passed in but not checked.
        val result = ParkingTicketLookupTask(start(), 12, "B 1 XY", "LT2").lookupTicket()

        assertTrue(plateRequest.contains("\"vehiclePlateNumber\":\"B 1 XY\""))
        assertTrue(plateRequest.contains("\"locationId\":12"))
        val error = (result as Failure).reason as ErrorInfo
        assertEquals(404, error.statusCode)
        assertEquals("TicketNotFoundException", error.title)
        assertEquals("No ticket for this plate", error.message)
    }
}
