/*
 * Checks against a local test backend that a scanned agent ticket accepts a wallet payment through
 * PaymentRemoteSource only once. The ticket is entered on the server and scanned to get its uuid.
 * The same update is then submitted twice: the first returns the scanned ticket and records the
 * method, and the second fails.
 */
package app.history2

import backend.signIn
import android.app.Application
import api.ApiHolder
import app.error.OtherError
import app.ovo.Wallet
import app.parking3.ScannedParkingTicket
import app.result.Failure
import app.result.Success
import app.ticket.service.ParkingTicketInvalidateTask
import app.ticket.service.SyncTicketApi
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.retrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Creating a digital ticket (GalvaTix): an agent's gate ticket gets the wallet it is paid with at the exit, once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalvaTixPaymentTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, which the
     * After method stops.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun paymentIsSetOnceThenRefused() = runBlocking {
        val phone = "6281200000061"
        val token = server.signIn(phone)
        val api = server.retrofit(token).create(SyncTicketApi::class.java)
        // The AGENT type is what the isAgentOrPatriot check below expects; !! fails the test if
        // the server refuses the entry.
        val entered = server.tickets.enter(1, "CAR", "B 66 AG", type = "AGENT")!!
        val scanned = (ParkingTicketInvalidateTask(api, entered.number).scanTicket() as Success).value as ScannedParkingTicket
        assertTrue(scanned.isAgentOrPatriot())
        val source = PaymentRemoteSource(ApiHolder(2, api, ApiErrorHandler()), 2)
        val wallet = Wallet(paymentMethod = "OVO", identifier = "0812****99", id = 4)

        val created = source.submitUpdate(scanned.uuid!!, wallet, null, false, "BASIC")
        val ticket = (created as Success).value as ScannedParkingTicket
        assertEquals("SCANNED", ticket.status)
        // entered is the server's own ticket object, so the update shows on it without fetching
        // the ticket again.
        assertEquals("OVO", entered.galvaTixMethod)

        val again = source.submitUpdate(scanned.uuid!!, wallet, null, false, "BASIC")
        // Repeating the same uuid and wallet is refused rather than overwriting the payment
        // already set.
        assertEquals(OtherError("The ticket's payment is set already"), (again as Failure).reason)
    }
}
