/*
 * Builds QuickBookPaymentApprovedActivity from a hand-made receipt parcel, with no backend, and
 * reads the texts it renders once the main looper idles. The controller kept in page lets the
 * @After step pause, stop and destroy the page and then idle for any pending work.
 */
package com.selvinor.quick_book_receipt.approved

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import quickbook.QuickBookTicketReceiptUiState
import robolectric.texts

/** A paid extension of a booking: the approved page says by how long the booking was extended. */
@RunWith(RobolectricTestRunner::class)
class QuickBookPaymentApprovedActivityTest {

    private var page: ActivityController<QuickBookPaymentApprovedActivity>? = null

    @After
    fun close() {
        page?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun anExtensionShowsItsAddedTime() {
        // The 90L field is the one the page renders as 1 hours 30 minutes (90 = 60 + 30), and the
        // EXTEND type selects the extension wording rather than the new-booking one.
        val extended = QuickBookTicketReceiptUiState(
            "EXTEND", "qb-1", "H 1234 AB", "Paid", "Harbour Tower Parking", "A-01", "", "", 90L,
            9000, 0, 0, 0, 9000, 0, null, 9500, null, null, null, "RESERVED", 500, 500, null
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), QuickBookPaymentApprovedActivity::class.java)
            .putExtra("PaymentApprovedData", extended)
        // setup() runs the full launch lifecycle, and the idle that follows drains the main looper
        // before texts are collected.
        page = Robolectric.buildActivity(QuickBookPaymentApprovedActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(page!!.get())
        // Matched by prefix, so any text after the duration does not fail the check.
        assertTrue(shown.toString(), shown.any { it.startsWith("Your booking is extended by 1 hours 30 minutes") })
        assertTrue(shown.toString(), shown.containsAll(listOf("Harbour Tower Parking", "H 1234 AB")))
    }
}
