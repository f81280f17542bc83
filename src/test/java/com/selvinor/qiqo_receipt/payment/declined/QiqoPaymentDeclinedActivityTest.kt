/*
 * Builds an unpaid QiqoPaymentDetailsUiState with a failure message and starts the declined screen
 * with it as the PaymentDeclinedData extra. It reads the drawn texts from the Compose semantics
 * nodes. Invoking the first click action must start QiqoActivity for the same ticket uuid and
 * finish the declined screen.
 */
package com.selvinor.qiqo_receipt.payment.declined

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.payment3.QiqoPaymentDetailsUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.semanticsNodes

/** A Qiqo payment that failed: the declined screen shows why, and its button goes back to the ticket's Qiqo QR to pay again. */
@RunWith(RobolectricTestRunner::class)
class QiqoPaymentDeclinedActivityTest {

    @Test
    fun showsTheFailureAndGoesBackToTheTicket() {
        // No exit time yet, so no date is formatted (ThreeTen's time-zone data is not in the test's assets).
        val failed = QiqoPaymentDetailsUiState(
            "uuid-7", 3, "ACTIVE", "Q-0007", "B7QQ", "Your OVO balance is not enough", "Mall Kota",
            "2026-12-16T07:00:00Z", "", 15, 10000, 0, null, null, 0, 0, 10500, null, null, null, 500, 500, 0, null
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), QiqoPaymentDeclinedActivity::class.java)
            .putExtra("PaymentDeclinedData", failed)
        val activity = Robolectric.buildActivity(QiqoPaymentDeclinedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(activity.window.decorView)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // 10500 must show as IDR 10,500 next to the failure text; the texts list is the failure
        // message.
        assertTrue(texts.toString(), texts.containsAll(listOf("IDR 10,500", "Your OVO balance is not enough")))

        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        // Lets the click's navigation run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Returns the intent the screen started and removes it from Robolectric's record, so it
        // can be read only once.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("com.selvinor.qiqo_qrcode.QiqoActivity", next.component!!.className)
        // The uuid given to the state must come back under TICKET_UUID.
        assertEquals("uuid-7", next.getStringExtra("TICKET_UUID"))
        assertTrue(activity.isFinishing)
    }
}
