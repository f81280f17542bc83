/*
 * Launches QuickBookPaymentDeclinedActivity with a receipt parcel in a waiting-payment state and
 * checks that the failure message, the formatted check-in day and the amount are shown. It then
 * invokes the first clickable semantics node's OnClick directly, with no touch event. The intent
 * that click starts and the activity's finishing flag show where the button leads.
 */
package com.selvinor.quick_book_receipt.declined

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import quickbook.QuickBookTicketReceiptUiState
import robolectric.semanticsNodes
import robolectric.texts

/**
 * The declined quick-book payment shows the booking's failed payment, and its button opens the booking again
 * (ElneLixActivity) to pay once more, leaving the declined screen.
 */
@RunWith(RobolectricTestRunner::class)
class QuickBookPaymentDeclinedActivityTest {

    @Test
    fun showsTheFailedPaymentAndReopensTheBooking() {
        // The fourth field is the message the screen must show verbatim, and 18_500 is the amount
        // the later check looks for in formatted form.
        val receipt = QuickBookTicketReceiptUiState(
            "CREATE", "qb-uuid", "B 1234 XYZ", "Your GOPAY wallet has not enough balance for this payment",
            "Harbour Tower Parking", "A-01", "2026-12-20T03:00:00Z", "2026-12-20T06:00:00Z", 180,
            18_000, 0, 0, 0, 0, 0, null, 18_500, null, null, null, "WAITING_PAYMENT", 500, 500, null,
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), QuickBookPaymentDeclinedActivity::class.java)
            .putExtra("PaymentDeclinedData", receipt)
        val activity = Robolectric.buildActivity(QuickBookPaymentDeclinedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = texts(activity)
        assertTrue(texts.containsAll(listOf("Your GOPAY wallet has not enough balance for this payment", "20 Dec 2026")))
        // Either grouping separator is accepted, so the check holds whichever separator the
        // formatting locale uses.
        assertTrue(texts.any { it.contains("18.500") || it.contains("18,500") })

        // Takes the first node that carries an OnClick action, which the test treats as the retry
        // button, and calls that action directly.
        semanticsNodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.zaldevio.ElneLixActivity", next.component!!.className)
        // The booking's uuid must be handed on under QuickBookTicketUuid so the reopened screen
        // knows which booking to pay.
        assertEquals("qb-uuid", next.getStringExtra("QuickBookTicketUuid"))
        // Reopening also finishes the declined screen.
        assertTrue(activity.isFinishing)
    }
}
