package com.selvinor.qiqo_receipt.receipt

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.payScannedTicket
import backend.signInApp
import backend.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import qiqo.QiqoReceiptIntents
import robolectric.click
import robolectric.fourthStars
import robolectric.rateFourFromTheReceiptsStars
import robolectric.clickText
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.pauseFrames
import robolectric.texts
import java.time.Instant
import java.time.temporal.ChronoUnit

/** A paid Qiqo ticket's receipt, opened as the history opens it, shows its ticket, vehicle and amount. */
@RunWith(RobolectricTestRunner::class)
class QiqoReceiptActivityTest {

    private val server = BackendServer().start()
    private var screen: ActivityController<QiqoReceiptActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        server.stopApp()
    }

    /** Pays a Qiqo ticket of [plate] for [phone], then opens its receipt as the history does until it shows the ticket. */
    private fun openPaidReceipt(plate: String, phone: String): QiqoReceiptActivity {
        val ticket = server.tickets.enter(1, "CAR", plate, checkInType = "QR", createdFrom = "QIQO",
            checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!
        server.payScannedTicket(server.signInApp(phone), ticket)

        pauseFrames()
        val intent = QiqoReceiptIntents.createReceiptIntent(RuntimeEnvironment.getApplication(), ticket.uuid)
        screen = Robolectric.buildActivity(QiqoReceiptActivity::class.java, intent).setup()
        val activity = screen!!.get()
        idleUntil({ texts(activity).toString() }) { ticket.number in texts(activity) }
        return activity
    }

    @Test
    fun aPaidQiqoTicketsReceiptShowsItsAmount() {
        val activity = openPaidReceipt("B 5353 QO", "6281200005353")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("B5353QO", "Parking fee", "IDR 15,500")))
    }

    @Test
    fun aRatingFromTheReviewSheetLandsOnTheQiqoReceipt() {
        val activity = openPaidReceipt("B 5454 QO", "6281200005454")
        assertTrue(activity.viewModel.detailsState.value.reviewId != null)

        // The receipt's stars (ActionLambda kind 3) open the review sheet of the paid parking (4 stars tapped).
        rateFourFromTheReceiptsStars(activity)

        // Closing the result stores the rating on the receipt (ViewEventHandler kind 29), then RESULT_OK.
        idleUntil({ "the rating on the receipt" }) { activity.viewModel.detailsState.value.rating != null }
        assertEquals(4, activity.viewModel.detailsState.value.rating)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // Once rated, the stars open no second review.
        idleUntil({ "the sheet closed" }) { !hasTag(activity, "submitButton") }
        click(fourthStars(activity).first())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(null, activity.viewModel.uiState.value.showParkingReviewBtmSheet)
    }
}
