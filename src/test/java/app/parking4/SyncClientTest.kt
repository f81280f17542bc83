package app.parking4

import backend.signIn
import android.app.Application
import app.error.OtherError
import app.quickbook.QuickBookApi
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.bookSlot
import backend.retrofit
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import network.ApiHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The quick-book receipt e-mail that the send-receipt screen submits through SyncClient, against the backend
 * stand-in: a valid address is given back, an invalid one gets the backend's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncClientTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun emailsTheReceiptOfABooking() = runBlocking {
        val phone = "6281234567895"
        val token = server.signIn(phone)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val start = Instant.now().plus(3, ChronoUnit.DAYS)
        // The booking must exist before the receipt request, since the request is keyed by its
        // uuid.
        val uuid = api.bookSlot(6, start).quickbook!!.uuid!!
        // ApiHolder pairs the authenticated API with the error handler that turns the backend's
        // error response into OtherError.
        val client = SyncClient(5, ApiHolder(api, ApiErrorHandler()))

        assertEquals(Success("driver@mail.example"), client.sendRequest(uuid, "driver@mail.example"))
        // Same booking, and only the address differs, so the refusal comes from the address alone.
        val refused = client.sendRequest(uuid, "not an address") as Failure
        assertEquals("Invalid e-mail address", (refused.reason as OtherError).message)
    }
}
