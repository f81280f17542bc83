/*
 * Loads a Qiqo-created parking ticket's receipt twice through ReceiptLoadFlow and
 * QiqoReceiptViewModel: once before the ticket is paid and once after. The ticket enters with a QR
 * check-in 150 minutes in the past. It is scanned to get its id and uuid, and paid with TCASH
 * through the same SyncTicketApi that the view model's PaymentRemoteSource reads. Before payment
 * the load leaves an error with the page still loading. Afterwards the details state carries the
 * ticket's number, plate, fees and its one payment.
 */
package receipt

import backend.signIn
import android.app.Application
import api.ApiHolder
import app.history2.PaymentRemoteSource
import app.parking3.ScannedParkingTicket
import app.result.Success
import app.ticket.service.ParkingTicketInvalidateTask
import app.ticket.service.SyncTicketApi
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.retrofit
import backend.topUp
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentRequest
import com.selvinor.qiqo_receipt.receipt.QiqoReceiptViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The Qiqo receipt screen's load: its view model's remote source (kind 0) reads a paid Qiqo ticket's receipt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptLoadFlowTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun paidQiqoTicketFillsTheDetailsUnpaidOneShowsAnError() = runBlocking {
        val phone = "6281200000051"
        val token = server.signIn(phone)
        server.topUp(token, "TCASH", 100_000)
        val api = server.retrofit(token).create(SyncTicketApi::class.java)
        // The check-in is set 150 minutes before now; the !! fails the test if the entry is
        // refused.
        val entered = server.tickets.enter(1, "CAR", "B 55 QO", checkInType = "QR", createdFrom = "QIQO",
            checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!
        val ticket = (ParkingTicketInvalidateTask(api, entered.number).scanTicket() as Success).value as ScannedParkingTicket
        val viewModel = QiqoReceiptViewModel(PaymentRemoteSource(ApiHolder(0, api, ApiErrorHandler()), 0))

        // Unpaid, the load sets isError and never clears isPageLoading.
        ReceiptLoadFlow(viewModel, ticket.uuid!!).run()
        assertNotNull(viewModel.uiState.value.isError)
        assertTrue(viewModel.uiState.value.isPageLoading)

        api.payTicket(ParkingTicketPaymentRequest(ticket.id, 15000, "TCASH", coupon = null), ticket.uuid!!)
        // The same view model is loaded again, and the second run clears the loading flag left by
        // the first.
        ReceiptLoadFlow(viewModel, ticket.uuid!!).run()
        val details = viewModel.detailsState.value
        assertEquals(entered.number, details.ticketNumber)
        assertEquals(entered.plateNumber, details.vehiclePlateNumber)
        assertEquals(15000, details.parkingFee)
        // The total here is 500 over the 15000 parking fee.
        assertEquals(15500, details.totalFee)
        assertEquals("TCASH", details.paymentList!!.single().paymentName)
        assertFalse(viewModel.uiState.value.isPageLoading)
        assertTrue(viewModel.uiState.value.isBottomBarVisible)
    }
}
