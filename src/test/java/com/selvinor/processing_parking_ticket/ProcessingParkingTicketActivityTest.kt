/*
 * Opens the parking-ticket processing screen by ticket uuid, using AppNavigator's launch intent,
 * against a local backend, and checks where each ticket's state leads. Tests first enter a ticket
 * and sign a number in. The account then takes hold of the ticket, either by scanning it or
 * through payScannedTicket, before the screen loads. paymentScreen and payWithLinkAja build the
 * payment path: a wallet topped up to a chosen balance, then the two calls the payment panel would
 * make. Outcomes are read from the view model, from tagged fragments and from the activity's
 * shadow.
 */
package com.selvinor.processing_parking_ticket

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selvinor.parking_ticket_exit_pass.R
import java.time.Instant
import java.time.temporal.ChronoUnit
import app.dialog.AlertDialogFragment
import app.navigation.AppNavigator
import app.ticket.service.SyncTicketApi
import backend.BackendServer
import backend.payScannedTicket
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import app.payment5.SelectPaymentMethodModel
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import fee.summary.TotalFeeModel
import org.robolectric.Shadows.shadowOf
import ticketpayment.RegularTicketPaymentFragment
import ticketpayment.RegularTicketPaymentHandler
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil

/**
 * The ticket processing screen, opened for a ticket of the account, loads that ticket from the backend and shows its
 * payment (a payment the linked wallet cannot cover, or priced before the fee changed, shows why); a ticket it
 * cannot load shows the error, and closing it closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessingParkingTicketActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun openedForATicketLoadsIt() {
        // enter returns a nullable ticket, and the !! fails the test at once if nothing comes
        // back.
        val ticket = server.tickets.enter(1, "CAR", "B 6262 SC")!!
        val token = server.signInApp("6281200000063")
        // The account holds the ticket once it has scanned it.
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }

        // Every launch in this class passes the same trailing arguments, so only the uuid varies.
        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), ticket.uuid, false, false, null, null, null)
        val activity = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()

        // Reading parkingTicket fails until the ticket has loaded, so runCatching turns the read
        // into a readiness probe.
        idleUntil({ "the ticket to load" }) { runCatching { activity.viewModel.parkingTicket }.isSuccess }
        assertEquals(ticket.number, activity.viewModel.parkingTicket.ticketNumber)
        // Checks that the loading bar also goes away once the ticket is there.
        idleUntil({ "the loading bar to hide" }) { activity.binding.progressBar.visibility == View.GONE }
    }

    @Test
    fun aTicketWhosePaymentWasNotifiedOpensItsReceipt() {
        val ticket = server.tickets.enter(1, "CAR", "B 6565 SC")!!
        val token = server.signInApp("6281200000065")
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }
        // What the backend tells the account once the ticket is paid (at the gate's machine, say).
        server.notifications.notify(server.accounts.session(token)!!, true, "PAY_TICKET", "Parking paid", "Rp 5.000 paid", ticket.uuid)

        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), ticket.uuid, false, false, null, null, null)
        val activity = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()

        var started: android.content.Intent? = null
        // nextStartedActivity consumes what it returns, so the elvis operator keeps the first
        // non-null start instead of losing it on a later poll.
        idleUntil({ "the receipt to open" }) { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        // A ticket with a payment notification goes straight to the receipt, which gets the same
        // uuid as the ticket.
        assertEquals("com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity", started!!.component!!.className)
        assertEquals(ticket.uuid, started!!.getStringExtra("TicketUuid"))
    }

    @Test
    fun aPaidTicketShowsItsExitPass() {
        val ticket = server.tickets.enter(1, "CAR", "B 6767 SC", checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!
        val token = server.signInApp("6281200000067")
        server.payScannedTicket(token, ticket)

        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), ticket.uuid, false, false, null, null, null)
        val activity = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()

        // The test waits for the fragment's view, not just the fragment, so the findViewById calls
        // below have a view tree to search.
        idleUntil({ "the exit pass" }) { activity.supportFragmentManager.findFragmentByTag("CynoNexFragment")?.view != null }
        val pass = activity.supportFragmentManager.findFragmentByTag("CynoNexFragment")!!.requireView()
        assertEquals("PAID", pass.findViewById<TextView>(R.id.label)!!.text.toString())
        // The plate appears with its spaces removed: "B 6767 SC" shows as "B6767SC".
        assertTrue(pass.findViewById<TextView>(R.id.tvAdditionalInfo)!!.text.contains("B6767SC"))
        // The ticket's QR code is drawn once the pass is laid out.
        idleUntil({ "the QR code" }) { pass.findViewById<ImageView>(R.id.itemNofficePayViewImage)!!.drawable != null }
    }

    /** The payment screen of a ticket of a new account whose LinkAja wallet holds [balance], opened by the ticket's uuid. */
    private fun paymentScreen(phone: String, plate: String, balance: Int): Pair<ProcessingParkingTicketActivity, RegularTicketPaymentFragment> {
        val ticket = server.tickets.enter(1, "CAR", plate)!!
        val token = server.signInApp(phone)
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }
        // Tops up the TCASH wallet, the one payWithLinkAja picks. Callers pass 0 for the uncovered
        // payment and 100,000 for the fee test.
        server.topUp(token, "TCASH", balance)

        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), ticket.uuid, false, false, null, null, null)
        val activity = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager
        // Waits for the payment fragment's view before handing the fragment back, so callers can
        // use its view model and child fragments at once.
        idleUntil({ "the ticket's payment" }) { fragments.findFragmentByTag("RegularTicketPaymentFragment")?.view != null }
        return activity to fragments.findFragmentByTag("RegularTicketPaymentFragment") as RegularTicketPaymentFragment
    }

    /** What the payment panel (payment2.SelectPaymentFragment) hands on: LinkAja chosen, then its pay button's click. */
    private fun payWithLinkAja(payment: RegularTicketPaymentFragment) {
        // The chosen method is handed over first, so the pay click that follows has a method to
        // pay with.
        RegularTicketPaymentHandler(payment, 5)(SelectPaymentMethodModel(
            0, "TCASH", "LinkAja", null, null, null, null, 0.0, null, true, false, false, false, false, true, false, false, false
        ))
        RegularTicketPaymentHandler(payment, 8)(null)
    }

    @Test
    fun aPaymentTheWalletCannotCoverShowsWhyAndOpensNoReceipt() {
        val (activity, payment) = paymentScreen("6281200000068", "B 6868 SC", 0)

        payWithLinkAja(payment)

        // The error dialog is looked up under tag F8.w in the payment fragment's child fragment
        // manager.
        idleUntil({ "the error dialog" }) { payment.childFragmentManager.findFragmentByTag("F8.w") != null }
        // Nothing was started: no receipt or other screen opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFeeThatChangedSinceItWasPricedIsToldAndNothingIsPaid() {
        // With a large balance in the wallet, the changed fee is left as the cause of the refusal.
        val (activity, payment) = paymentScreen("6281200000069", "B 6969 SC", 100_000)
        // Priced at a fee below what the ticket costs by now.
        payment.viewModel.refreshSignal.value = TotalFeeModel(1_000, 1_000, 0, 0, 0)

        payWithLinkAja(payment)

        idleUntil({ "the message" }) { payment.childFragmentManager.findFragmentByTag("F8.w") != null }
        // The message the dialog shows is the backend's.
        assertTrue(payment.viewModel.retryEvent.value!!.startsWith("The parking fee is now"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aTicketThatCannotBeLoadedShowsWhyAndClosingItClosesTheScreen() {
        server.signInApp("6281200000064")
        // No ticket has this uuid, so the load fails.
        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), "no-such-ticket", false, false, null, null, null)
        val activity = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()

        // Here the dialog sits in the activity's fragment manager, not in a child fragment's
        // manager as in the payment tests.
        idleUntil({ "the error dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w") != null }
        (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).dismiss()
        // Passes only if dismissing the dialog leads the activity to finish.
        idleUntil({ "the screen to close" }) { activity.isFinishing }
    }
}
