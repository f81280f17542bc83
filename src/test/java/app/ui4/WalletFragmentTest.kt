/*
 * Shows WalletFragment as a dialog over a CustomActivity and finds its Compose content through the
 * semantics nodes of the dialog window's decor view, not through view ids. The first test finds
 * the text "OVO" and walks up the parent chain to the nearest node with a click action. It invokes
 * that action and then checks the callbacks and that the fragment was removed. The second test
 * checks that the unmasked phone number is among the texts. Each step idles the main looper for
 * 300 ms so the dialog and its composition settle.
 */
package app.ui4

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.payment5.SelectPaymentMethodModel
import com.selvinor.base_features.CustomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import robolectric.semanticsNodes

/**
 * The wallet sheet that the payment screens open (WalletFragment, on the app's DI): it lists the
 * wallets it is given; tapping one hands that wallet to onItemSelected, closes the sheet and runs
 * onDismiss.
 */
@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {

    /**
     * The OVO and GOPAY flags follow the method name; the masked and full phone numbers differ, so
     * the second test can tell which of them is shown.
     */
    private fun wallet(name: String, method: String) = SelectPaymentMethodModel(
        0, method, name, "0812****90", "081234567890", "150000", null, 0.0, null,
        false, false, false, false, method == "OVO", false, method == "GOPAY", false, false
    )

    @Test
    fun pickingAWalletHandsItOnAndClosesTheSheet() {
        val host = Robolectric.buildActivity(CustomActivity::class.java).setup().get()
        val picked = mutableListOf<Any?>()
        var dismissed = false
        val sheet = WalletFragment().apply {
            wallets = listOf(wallet("GoPay", "GOPAY"), wallet("OVO", "OVO"))
            // picked collects every wallet handed to onItemSelected, and dismissed turns true when
            // onDismiss runs.
            onItemSelected = { it: Any? -> picked += it; Unit }
            onDismiss = { dismissed = true; Unit }
        }
        sheet.show(host.supportFragmentManager, "od.f")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val nodes = semanticsNodes(sheet.requireDialog().window!!.decorView)
        // Pairs each text of each node with that node: a node with several texts gives several
        // pairs, and a node without text gives none.
        val texts = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } }
        assertTrue(texts.map { it.first }.toString(), texts.any { it.first == "GoPay" })

        var row: SemanticsNode? = texts.first { it.first == "OVO" }.second
        // The text node is not necessarily the clickable one, so this climbs to the first ancestor
        // with an OnClick action; the !! below fails if there is none.
        while (row != null && row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        assertEquals(listOf("OVO"), picked.map { (it as SelectPaymentMethodModel).paymentMethodName })
        // isAdded false shows that the fragment left its manager after the pick.
        assertFalse(sheet.isAdded)
        assertTrue(dismissed)
    }

    @Test
    fun aWalletShowsItsPhoneNumberAsGiven() {
        val host = Robolectric.buildActivity(CustomActivity::class.java).setup().get()
        val sheet = WalletFragment().apply { wallets = listOf(wallet("GoPay", "GOPAY")) }
        sheet.show(host.supportFragmentManager, "od.f")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val texts = semanticsNodes(sheet.requireDialog().window!!.decorView).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), "081234567890" in texts)
    }
}
