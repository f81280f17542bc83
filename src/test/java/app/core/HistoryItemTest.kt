/*
 * Composes one HistoryItem into a fresh ComponentActivity and drains the main looper before
 * looking at its semantics nodes through the shared semanticsNodes helper. Nodes are picked by
 * test tag or by their texts. Receipt clicks land in the receipts list, so a test can check which
 * entry the card reported.
 */
package app.core

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.action.HistoryModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.semanticsNodes

/**
 * One card of the parking history: an expired unpaid entry with nothing to pay has no receipt to
 * open, one with a fee does, and its receipt action reports that entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryItemTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val receipts = mutableListOf<HistoryModel>()

    @Test
    fun expiredUnpaidWithoutFeeHasNoReceipt() {
        val activity = show(HistoryModel(status = "EXPIRED_UNPAID", totalFee = 0, locationName = "Grand Mall"))
        // The tag ends with the receiptIndex 0 that show() passes; an empty list means no node
        // carries it at all.
        assertTrue(tagged(activity, "buttonViewReceiptHistory0").isEmpty())
    }

    @Test
    fun expiredUnpaidWithFeeOpensItsReceipt() {
        val history = HistoryModel(status = "EXPIRED_UNPAID", totalFee = 5000, locationName = "Grand Mall")
        val activity = show(history)
        // single() fails both when the button is missing and when the tag appears twice.
        val receipt = tagged(activity, "buttonViewReceiptHistory0").single()
        receipt.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(listOf(history), receipts)
    }

    @Test
    fun aCardGivenAnotherEntryShowsThatEntrysDetail() {
        // Held outside setContent so that replacing the value recomposes the same card rather than
        // composing a new one.
        val entry = mutableStateOf(HistoryModel(locationName = "Grand Mall", detail = "Level 2"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { HistoryItem(Modifier, 0, entry.value, { _, _ -> }, {}) }
        idle()
        entry.value = HistoryModel(locationName = "City Park", detail = "Gate B")
        idle()
        // Collects every Text value on screen; nodes without Text add nothing.
        val texts = semanticsNodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // Passing the texts as the message shows what was on screen on failure; checking that
        // "Level 2" is gone catches a card still showing the first entry.
        assertTrue(texts.toString(), "Gate B" in texts && "Level 2" !in texts)
    }

    private fun show(history: HistoryModel): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            HistoryItem(
                modifier = Modifier,
                receiptIndex = 0,
                history = history,
                onStarClicked = { _, _ -> },
                onViewReceiptClicked = { receipts += it },
            )
        }
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Untagged nodes give null here, which never equals the tag.
     */
    private fun tagged(activity: ComponentActivity, tag: String): List<SemanticsNode> =
        semanticsNodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
}
