package com.selvinor.quick_book_receipt.receipt

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.closeScreens
import backend.paidBooking
import backend.retrofit
import backend.signInApp
import backend.topUp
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.rateFourFromTheReceiptsStars
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts

/**
 * The receipt of a paid quick booking, opened as the history opens it (extra "TicketUuid"): it shows the booking and
 * its place; its cancel button opens the reasons, and cancelling with the first one cancels the booking at the
 * backend and closes the receipt; its bottom bar e-mails the receipt; an ended booking's parking can be rated from it.
 */
@RunWith(RobolectricTestRunner::class)
class QuickBookReceiptActivityTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<QuickBookReceiptActivity>? = null

    @After
    fun stop() = server.closeScreens(screen)

    /**
     * Signs [phone] in, books and pays slot 2 for tomorrow (with [ended], from now, then checks in and out), and opens
     * its receipt as the history does; waits for it.
     */
    private fun openReceipt(phone: String, ended: Boolean = false): Pair<QuickBookApi, String> {
        val token = server.signInApp(phone)
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val uuid = api.paidBooking(2, if (ended) Instant.now().truncatedTo(ChronoUnit.SECONDS) else Instant.now().plus(1, ChronoUnit.DAYS))
        if (ended) runBlocking { api.checkin(uuid); api.checkout(uuid) }

        val intent = Intent(RuntimeEnvironment.getApplication(), QuickBookReceiptActivity::class.java).putExtra("TicketUuid", uuid)
        screen = Robolectric.buildActivity(QuickBookReceiptActivity::class.java, intent).setup()
        idleUntil({ "the receipt did not load: ${texts(screen!!.get())}" }) { uuid in texts(screen!!.get()) }
        return api to uuid
    }

    @Test
    fun showsTheBookingAndCancelsItWithAReason() {
        val (api, uuid) = openReceipt("6281234567892")
        val activity = screen!!.get()
        val location = activity.viewModel.uiState.value.locationName
        assertTrue(location.isNotBlank())
        assertTrue(texts(activity).toString(), location in texts(activity))

        // A reserved booking can be cancelled: the button shows once the reasons are loaded.
        idleUntil({ "no cancel button: ${texts(activity)}" }) { hasTag(activity, "buttonCancelReceipt") }
        click(tagged(activity, "buttonCancelReceipt"))
        idleUntil({ "the reasons did not show: ${texts(activity)}" }) { hasTag(activity, "rowCancelReasonItem") }
        click(tagged(activity, "rowCancelReasonItem"))
        idleUntil({ "no reason picked" }) { activity.viewModel.receiptState.value.selectedReason != null }
        clickText(activity, activity.getString(app.R.string.cancel_reason_confirm))
        idleUntil({ "the booking was not cancelled: ${texts(activity)}" }) { activity.isFinishing }

        val receipt = runBlocking { api.getReceipt(uuid) }
        assertEquals("CANCELLED", receipt.body()!!.quickbookStatus)
    }

    /** The QR card's button shows the booking's QR code in a dialog. */
    @Test
    fun theQrCardShowsTheBookingsQrCode() {
        val (_, uuid) = openReceipt("6281234567893")
        val activity = screen!!.get()
        clickText(activity, activity.getString(app.R.string.ticket_navigation_qr_code))
        idleUntil({ "the QR code dialog did not show" }) { hasTag(activity, "imageQrCodeDialog") }
        assertEquals(listOf(uuid), tagged(activity, "imageQrCodeDialog").config[SemanticsProperties.ContentDescription])
    }

    /** The loaded receipt's bottom bar opens the e-mail sheet; the typed address gets the booking's receipt. */
    @Test
    fun theBottomBarEmailsTheReceipt() {
        val (_, uuid) = openReceipt("6281234567894")
        val activity = screen!!.get()
        idleUntil({ "no send-by-e-mail button: ${texts(activity)}" }) { hasTag(activity, "buttonSendReceiptBottomBar") }
        click(tagged(activity, "buttonSendReceiptBottomBar"))
        idleUntil({ "the e-mail sheet did not open" }) { hasTag(activity, "textFilledSendReceipt") }
        semanticsNodes(activity).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("driver@mail.example"))
        click(tagged(activity, "buttonSendSendReceipt"))
        idleUntil({ "the sheet did not close" }) { !hasTag(activity, "textFilledSendReceipt") }
        assertEquals(listOf(uuid to "driver@mail.example"), server.quickBooks.receiptEmails)
    }

    /** The ended booking has a review to rate: the receipt's stars (ActionLambda kind 7) open its sheet (4 stars tapped). */
    @Test
    fun aRatingFromTheReviewSheetLandsOnTheQuickBookReceipt() {
        openReceipt("6281234567895", ended = true)
        val activity = screen!!.get()
        rateFourFromTheReceiptsStars(activity)

        // Closing the result stores the rating on the receipt (ReceiptActionLambda kind 0), then RESULT_OK.
        idleUntil({ "the rating on the receipt" }) { activity.viewModel.uiState.value.rating != null }
        assertEquals(4, activity.viewModel.uiState.value.rating)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
