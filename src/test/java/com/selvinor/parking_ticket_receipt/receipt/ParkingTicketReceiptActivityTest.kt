package com.selvinor.parking_ticket_receipt.receipt

import android.os.Looper
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import robolectric.semanticsNodes
import app.core.ReceiptNavigator
import app.ticket.service.SyncTicketApi
import backend.BackendServer
import backend.payScannedTicket
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Instant
import java.time.temporal.ChronoUnit
import robolectric.click
import robolectric.fourthStars
import robolectric.rateFourFromTheReceiptsStars
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.pauseFrames
import robolectric.tagged
import robolectric.texts

/**
 * A paid ticket's receipt shows its vehicle, ticket and fees; tapping the ticket card shows its QR code, and the bottom
 * bar's button opens the sheet that e-mails the receipt.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingTicketReceiptActivityTest {

    private val server = BackendServer().start()
    private var screen: ActivityController<ParkingTicketReceiptActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        server.stopApp()
    }

    /** Opens the receipt page of the ticket [uuid]; the page shows a spinner until the receipt loads. */
    private fun openReceipt(uuid: String): ParkingTicketReceiptActivity {
        pauseFrames()
        val intent = ReceiptNavigator.createReceiptIntent(RuntimeEnvironment.getApplication(), uuid)
        screen = Robolectric.buildActivity(ParkingTicketReceiptActivity::class.java, intent).setup()
        return screen!!.get()
    }

    /**
     * The loaded receipt of a ticket ([plate]) parked for two and a half hours and paid by [phone]'s account: the fee
     * that payment brings is the backend's price of that time.
     */
    private fun paidReceipt(plate: String, phone: String): ParkingTicketReceiptActivity {
        val ticket = server.tickets.enter(1, "CAR", plate, checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!
        server.payScannedTicket(server.signInApp(phone), ticket)
        val activity = openReceipt(ticket.uuid)
        idleUntil({ texts(activity).toString() }) { ticket.number in texts(activity) }
        return activity
    }

    @Test
    fun aPaidTicketsReceiptOpensAndShowsItsQrCode() {
        val activity = paidReceipt("B 5151 RC", "6281200005151")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("B5151RC", "Parking fee", "IDR 15,500")))

        click(tagged(activity, "elevatedCardQr").children.first())
        idleUntil({ "the QR code dialog" }) { hasTag(activity, "imageQrCodeDialog") }

        // The bottom bar's button opens the sheet that e-mails the receipt.
        click(tagged(activity, "buttonSendReceiptBottomBar"))
        idleUntil({ "the send-receipt sheet" }) { hasTag(activity, "textFilledSendReceipt") }
    }

    @Test
    fun anUnpaidTicketHasNoReceiptAndClosingTheMessageClosesThePage() {
        val ticket = server.tickets.enter(1, "CAR", "B 5252 RC")!!
        val token = server.signInApp("6281200005252")
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }

        val activity = openReceipt(ticket.uuid)
        idleUntil({ "the error message: ${texts(activity)}" }) { "OK" in texts(activity) }

        clickText(activity, "OK")
        idleUntil({ "the page to close" }) { activity.isFinishing }
    }

    @Test
    fun aRatingFromTheReviewSheetLandsOnTheReceipt() {
        val activity = paidReceipt("B 5353 RC", "6281200005353")

        // Paying ended the parking with a review to rate: the receipt's stars open its sheet (4 stars tapped).
        rateFourFromTheReceiptsStars(activity)

        // Closing the result stores the backend's rating on the receipt, then tells the caller RESULT_OK.
        idleUntil({ "the rating on the receipt" }) { activity.viewModel.receiptState.value.rating != null }
        assertEquals(4, activity.viewModel.receiptState.value.rating)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Once rated, the stars open no second review.
        idleUntil({ "the sheet closed" }) { !hasTag(activity, "submitButton") }
        click(fourthStars(activity).first())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(null, activity.viewModel.uiState.value.showParkingReviewBtmSheet)
    }
}
