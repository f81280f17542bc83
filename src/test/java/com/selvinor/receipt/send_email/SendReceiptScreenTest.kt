/*
 * Creates a paid parking ticket at the BackendServer through top-up, entry, scan and payment. It
 * then hosts SendReceiptScreen in a bare ComponentActivity, with a SendReceiptViewModel built
 * through the app's DI factory. A malformed address is typed first and the test waits for the view
 * model's validation error; a valid address is typed next and the test waits for the close
 * callback. The server's recorded receipt e-mails and the view model's success flag then show that
 * only the valid address was sent. Input goes through the local action extension on semantics
 * nodes rather than through touch events.
 */
package com.selvinor.receipt.send_email

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.core.SendReceiptScreen
import app.core2.AppComponent
import app.core2.AppComponent2
import app.core2.SessionComponent
import app.core2.ViewModelFactoryProvider
import app.receipt.email.EmailValidationError
import app.ticket.service.SyncTicketApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.SelvinorApplication
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentRequest
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.tagged
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.pauseFrames

/**
 * E-mailing the receipt of a paid ticket from the send-receipt sheet: an address that is no address is refused
 * before anything is sent; a real one reaches the backend, and the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
class SendReceiptScreenTest {

    /**
     * Each test instance gets its own server; stopApp in teardown shuts it down along with the
     * app.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /** This node or the first node below it that has [action]. */
    private fun <T : Function<Boolean>> SemanticsNode.action(action: SemanticsPropertyKey<AccessibilityAction<T>>): T =
        config.getOrNull(action)?.action ?: children.firstNotNullOf { runCatching { it.action(action) }.getOrNull() }

    @Test
    fun refusesANonAddressThenEmailsThePaidTicketsReceipt() {
        val token = server.signInApp("6281500000043")
        server.topUp(token, "TCASH", 100_000)
        // Checks in 150 minutes in the past so there is parking time to pay for; the !! fails the
        // test if the entry is refused.
        val number = server.tickets.enter(1, "CAR", "B 4343 XY", checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!.number
        val tickets = server.retrofit(token).create(SyncTicketApi::class.java)
        // Scanning the ticket number through the app's API yields the id and uuid that the payment
        // and the receipt screen need.
        val ticket = runBlocking { tickets.scanTicket(GetTicketRequest(number)).body()!!.ticket!! }
        // Pays 15000 with the same wallet method that was topped up; the payment response is not
        // inspected.
        runBlocking { tickets.payTicket(ParkingTicketPaymentRequest(ticket.id, 15000, "TCASH", coupon = null), ticket.uuid!!) }

        // The application's generated component is cast to AppComponent so the view model can be
        // built by hand.
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).appComponent.generatedComponent() as AppComponent
        // The view model as the DI builds it (ViewModelFactoryProvider case 88).
        val viewModel = ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 88).get() as SendReceiptViewModel
        pauseFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Set by the screen's close callback; the final wait uses it to tell that the sheet has
        // closed.
        var closed = false
        // The view model is passed in directly so the test can read its stateFlow while the screen
        // drives it.
        activity.setContent { SendReceiptScreen(true, ticket.uuid!!, false, { closed = true }, viewModel) }
        idleUntil({ "the sheet" }) { hasTag(activity, "textFilledSendReceipt") }

        // The SetText action may sit on an inner node, so the action extension searches the tagged
        // node and then its children for the first that holds it.
        tagged(activity, "textFilledSendReceipt").action(SemanticsActions.SetText)(AnnotatedString("not an address"))
        tagged(activity, "buttonSendSendReceipt").action(SemanticsActions.OnClick)()
        // Waits for the check to land in stateFlow, since validation runs after the click rather
        // than at once.
        idleUntil({ "the address check" }) { viewModel.stateFlow.value.isEmailInvalid != null }
        assertEquals(EmailValidationError.INVALID_EMAIL_FORMAT, viewModel.stateFlow.value.isEmailInvalid)

        tagged(activity, "textFilledSendReceipt").action(SemanticsActions.SetText)(AnnotatedString("driver@mail.example"))
        tagged(activity, "buttonSendSendReceipt").action(SemanticsActions.OnClick)()
        idleUntil({ "the sheet to close" }) { closed }
        // Exactly one recorded pair, the ticket's uuid with the valid address, shows that the
        // malformed address never reached the backend.
        assertEquals(listOf(ticket.uuid to "driver@mail.example"), server.tickets.receiptEmails)
        // The first element of the success pair is the sent flag.
        assertTrue(viewModel.stateFlow.value.successSendReceipt.first)
    }
}
