/*
 * Checks the receipt loader against a local backend server before and after a gate ticket is paid.
 * A member with a topped-up TCASH wallet scans a ticket that was entered 150 minutes earlier.
 * Loading its receipt before payment leaves the view model in error and still loading. Loading it
 * again after a 15000 payment fills the receipt and ends the loading state.
 */
package app.synoto

import backend.signIn
import backend.retrofit
import android.app.Application
import api.ApiHolder
import app.history2.PaymentRemoteSource
import app.parking3.ScannedParkingTicket
import app.result.Success
import app.ticket.service.ParkingTicketInvalidateTask
import app.ticket.service.SyncTicketApi
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.topUp
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentRequest
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptViewModel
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

/** The ticket receipt screen's load: its view model's remote source (kind 0) reads the receipt of a paid gate ticket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptLoaderTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun retrofit(token: String?) = server.retrofit(token)

    /**
     * The TCASH top-up gives the wallet the funds that the ticket payment below draws on.
     */
    private fun signedInApi(phone: String): SyncTicketApi = runBlocking {
        val token = server.signIn(phone)
        server.topUp(token, "TCASH", 100_000)
        retrofit(token).create(SyncTicketApi::class.java)
    }

    @Test
    fun paidTicketFillsTheReceiptUnpaidOneShowsAnError() = runBlocking {
        val api = signedInApi("6281200000011")
        val number = server.tickets.enter(1, "CAR", "B 4321 XY", checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!.number
        // Scanning yields the ticket's id and UUID; the UUID keys the receipt and the payment
        // call, and the id goes into the payment body.
        val ticket = (ParkingTicketInvalidateTask(api, number).scanTicket() as Success).value as ScannedParkingTicket
        val viewModel = ParkingTicketReceiptViewModel(PaymentRemoteSource(ApiHolder(0, api, ApiErrorHandler()), 0))

        // Not paid yet: the receipt is refused, the error is shown and the page keeps loading.
        ReceiptLoader(viewModel, ticket.uuid!!).load()
        assertNotNull(viewModel.uiState.value.isError)
        assertTrue(viewModel.uiState.value.isPageLoading)

        api.payTicket(ParkingTicketPaymentRequest(ticket.id, 15000, "TCASH", coupon = null), ticket.uuid!!)
        // A fresh loader on the same view model reads the receipt now that the ticket is paid.
        ReceiptLoader(viewModel, ticket.uuid!!).load()
        val receipt = viewModel.receiptState.value
        assertEquals(number, receipt.ticketNumber)
        // 15500 is 500 more than the 15000 sent above, and the single payment line carries the
        // same total.
        assertEquals(15500, receipt.totalFee)
        assertEquals(15500, receipt.paymentList!!.single().paymentMethodFee)
        assertFalse(viewModel.uiState.value.isPageLoading)
        assertTrue(viewModel.uiState.value.isBottomBarVisible)
    }
}
