/*
 * Signs a phone in on BackendServer, enters a ticket at location 1 and scans it to get its uuid.
 * It then reads the wallet info for that uuid twice, once before and once after a dismiss call.
 * The first read returns a REQUIRED_PIN_PAYMENT sheet whose content holds the ticket number. After
 * dismissRequiredPinPaymentSheet the same read reports success false.
 */
package app.ticket.service

import backend.signIn
import android.app.Application
import app.parking3.ScannedParkingTicket
import app.parking3.WalletInfo
import app.result.Success
import backend.BackendServer
import backend.retrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Before paying a ticket the app asks whether to show the wallet-PIN sheet; once dismissed it is not shown again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletPinSheetTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun sheetShowsUntilDismissed() = runBlocking {
        val phone = "6281200000071"
        val token = server.signIn(phone)
        val api = server.retrofit(token).create(SyncTicketApi::class.java)
        val number = server.tickets.enter(1, "CAR", "B 71 PN")!!.number
        // The scan takes the printed ticket number; every later call uses the uuid that the scan
        // returns.
        val uuid = ((ParkingTicketInvalidateTask(api, number).scanTicket() as Success).value as ScannedParkingTicket).uuid!!

        val first = (ParkingTicketInvalidateTask(api, uuid).fetchWalletInfo() as Success).value as WalletInfo
        assertTrue(first.success)
        assertEquals("REQUIRED_PIN_PAYMENT", first.type)
        assertTrue(first.content.contains(number))

        // A new ParkingTicketInvalidateTask is built after this call, so the changed answer comes
        // from the server and not from state kept in a task.
        api.dismissRequiredPinPaymentSheet()
        val after = (ParkingTicketInvalidateTask(api, uuid).fetchWalletInfo() as Success).value as WalletInfo
        assertFalse(after.success)
    }
}
