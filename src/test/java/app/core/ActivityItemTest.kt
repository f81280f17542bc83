/*
 * Composes one ActivityItem at index 0 in a fresh activity per model. It finds the item's nodes by
 * test tag, clicks them through their semantics actions and records what reaches the
 * onActionClicked and onViewReceiptClicked callbacks.
 */
package app.core

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.useractivity.UserActivityModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.tagged

/**
 * One card of the activity list: an in-process ticket ignores taps on its card and action row but
 * still opens its receipt; a paid one reports the tap; a pending one keeps its receipt link off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityItemTest {

    /**
     * Filled by the callbacks; JUnit's new instance per test starts them empty.
     */
    private val actions = mutableListOf<UserActivityModel>()
    private val receipts = mutableListOf<UserActivityModel>()

    @Test
    fun inProcessTicketIgnoresTapsButOpensItsReceipt() {
        // TICKET_EZITAMA with INPROCESS is the in-process case, while the paid and pending cards
        // below use TICKET.
        val model = model(actionType = "TICKET_EZITAMA", status = "INPROCESS")
        val activity = show(model)

        // The card and receipt tags end in the index, 0; the detail button's tag ends in the
        // identifier, T-1.
        click(tagged(activity, "activityItem0"))
        click(tagged(activity, "buttonDetailActivityT-1"))
        assertEquals(emptyList<UserActivityModel>(), actions)

        click(tagged(activity, "buttonViewReceiptActivity0"))
        assertEquals(listOf(model), receipts)
    }

    @Test
    fun paidTicketReportsTheTapAndPendingKeepsTheReceiptOff() {
        val paid = model(actionType = "TICKET", status = "PAID")
        click(tagged(show(paid), "activityItem0"))
        assertEquals(listOf(paid), actions)

        val pending = show(model(actionType = "TICKET", status = "PENDING"))
        // A disabled node carries the Disabled semantics property, so the receipt is checked here
        // without being clicked.
        assertTrue(tagged(pending, "buttonViewReceiptActivity0").config.contains(SemanticsProperties.Disabled))
    }

    private fun model(actionType: String, status: String) = UserActivityModel(
        actionType = actionType,
        buttonLabel = "Pay",
        identifier = "T-1",
        title = "Ticket T-1",
        label = "Grand Mall",
        status = status,
        checkInTime = "2026-12-16T08:00:00Z",
    )

    /**
     * Idling before returning lets the composition finish so that tagged can find the nodes.
     */
    private fun show(model: UserActivityModel): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ActivityItem(
                index = 0,
                model = model,
                onActionClicked = { actions += it },
                onViewReceiptClicked = { receipts += it },
                onDirectionClicked = {},
            )
        }
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(node: SemanticsNode) {
        // The OnClick action is invoked directly, without touch input, and !! fails the test if
        // the node's action has no lambda. Idling afterwards lets the callbacks and any
        // recomposition run.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
