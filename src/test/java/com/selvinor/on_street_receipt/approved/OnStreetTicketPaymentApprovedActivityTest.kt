/*
 * Opens the approved receipt screen with a receipt state built by hand and checks the visible
 * texts, read from the Compose semantics tree after the main looper is drained.
 */
package com.selvinor.on_street_receipt.approved

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.onstreet.model.OnStreetHistoryPayment
import app.onstreet.model.OnStreetTicketReceiptUiState
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.semanticsNodes

/** A paid on-street session: the approved screen shows the amount, the street and the session's ticket. */
@RunWith(RobolectricTestRunner::class)
class OnStreetTicketPaymentApprovedActivityTest {

    @Test
    fun showsThePaidSession() {
        // The arguments are positional. The total of 6500 equals the single GOPAY payment of 6500,
        // and the screen must show it as IDR 6,500.
        val paid = OnStreetTicketReceiptUiState(
            "os-1", "OS-0001", "H1234AB", "Paid", "Jl. Pemuda On-Street",
            // No readable entry time: the date stays empty (ThreeTen's time-zone data may be missing in tests).
            "", "", 90L, 6000, 0, 500, 0, 0, 6500, listOf(OnStreetHistoryPayment("GOPAY", 6500, "REF-1")), null, null, 0, 0
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), OnStreetTicketPaymentApprovedActivity::class.java)
            .putExtra("PaymentApprovedData", paid)
        val activity = Robolectric.buildActivity(OnStreetTicketPaymentApprovedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(activity.window.decorView)
        // Each node's Text property is a list of annotated strings; orEmpty covers nodes without
        // text, and all of them are flattened into one list of plain strings.
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The list itself is the failure message, so a miss shows everything that was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("IDR 6,500", "Jl. Pemuda On-Street", "OS-0001", "H1234AB")))
    }
}
