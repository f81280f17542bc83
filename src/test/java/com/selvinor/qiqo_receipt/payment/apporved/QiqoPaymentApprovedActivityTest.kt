/*
 * Builds a paid QiqoPaymentDetailsUiState and hands it to the approved screen as the
 * PaymentApprovedData extra. It idles the main looper so the Compose content is laid out, then
 * reads the texts and click actions from the semantics nodes under the window's decor view.
 */
package com.selvinor.qiqo_receipt.payment.apporved

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.payment3.QiqoPaymentDetailsUiState
import app.payment3.QiqoPaymentViewData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.semanticsNodes

/** A Qiqo payment that went through: the approved screen shows the amount and the location, and Close leaves it. */
@RunWith(RobolectricTestRunner::class)
class QiqoPaymentApprovedActivityTest {

    @Test
    fun showsThePaidAmountAndClosesOnItsButton() {
        val paid = QiqoPaymentDetailsUiState(
            "uuid-9", 3, "PAID", "Q-0009", "B9QQ", "Paid", "Mall Kota", "2026-12-16T07:00:00Z",
            // No exit time yet: the date stays empty (the time-zone data of ThreeTen is not in the test's assets).
            "", 15, 10000, 2000, null, null, 0, 300, 8800,
            listOf(QiqoPaymentViewData("OVO", 8800, "REF-1")), null, null, 500, 500, 0, null
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), QiqoPaymentApprovedActivity::class.java)
            .putExtra("PaymentApprovedData", paid)
        val activity = Robolectric.buildActivity(QiqoPaymentApprovedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val nodes = semanticsNodes(activity.window.decorView)
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The amount 8800 must appear formatted as IDR 8,800. The collected texts form the failure
        // message, so a miss shows what was drawn.
        assertTrue(texts.toString(), texts.containsAll(listOf("IDR 8,800", "Mall Kota", "Close")))

        // The first clickable node is taken to be Close; a clickable node placed before it would
        // make this click something else.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        // The looper must run again for the click's finish to take effect before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
