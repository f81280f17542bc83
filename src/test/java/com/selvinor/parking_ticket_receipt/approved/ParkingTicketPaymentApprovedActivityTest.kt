/*
 * Puts a prepared receipt state on the Intent, lets Robolectric run the approved screen to
 * resumed, then reads the screen through its Compose semantics nodes rather than through views. It
 * checks the texts shown, then clicks a button and checks that the activity finishes.
 */
package com.selvinor.parking_ticket_receipt.approved

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcel.viewdata.ParkingTicketReceiptUiState
import robolectric.semanticsNodes

/** A ticket payment that went through: the approved screen shows the amount and the location, and Close leaves it. */
@RunWith(RobolectricTestRunner::class)
class ParkingTicketPaymentApprovedActivityTest {

    @Test
    fun showsThePaymentAndClosesOnItsButton() {
        // No exit time yet, so no date is formatted (ThreeTen's time-zone data is not in the test's assets).
        val paid = ParkingTicketReceiptUiState(
            1, "T-0042", "uuid-42", "B42XY", "CAR", "Paid", "PAID", "Mall Kota",
            "2026-12-16T07:00:00Z", "", 15, 15000, 0, 0, null, 0, 15500, null, null, null, 500, 500, 0, null, null, null
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), ParkingTicketPaymentApprovedActivity::class.java)
            .putExtra("PaymentApprovedData", paid)
        // setup() takes the activity through create, start and resume, so its content is set
        // before any node is read.
        val activity = Robolectric.buildActivity(ParkingTicketPaymentApprovedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(activity.window.decorView)
        // Each node's Text is a list, empty where the node has none, so flattening gives every
        // text on the screen.
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // containsAll ignores any other texts on the screen, and a failure prints the full list
        // found.
        assertTrue(texts.toString(), texts.containsAll(listOf("IDR 15,500", "Mall Kota", "Thank you for parking with us", "Close")))

        // Close is taken to be the first node with a click action, in the order semanticsNodes
        // returns them. Its action is called directly, without a touch event.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        // isFinishing only turns true once finish() has run, so this shows the click closed the
        // screen.
        assertTrue(activity.isFinishing)
    }
}
