package app.useractivity

import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.main_screen.MainScreenActivity
import com.selvinor.zaldevio.ElneLixActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.semanticsNodes
import robolectric.tagged
import robolectric.texts

/** A row of the activity tab opens the screen of its activity (UserActivityRouting). */
@RunWith(RobolectricTestRunner::class)
class UserActivityRoutingTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /** A tapped row opens its screen: a ticket its ticket / payment screen, a booking its booking, an on-street session its session. */
    @Test
    @Config(qualifiers = "h1600dp") // tall enough for all three rows
    fun aTappedActivityOpensItsScreen() {
        val token = server.signInApp("6281200007778")
        val accountId = server.accounts.session(token)!!.id
        server.activities.start(accountId, "TICKET", "ticket-uuid-1", "Grand Mall Parking")
        server.activities.start(accountId, "QUICK_BOOK", "booking-uuid-2", "Harbour Tower Parking")
        server.activities.start(accountId, "ON_STREET", "street-uuid-3", "Jalan Sudirman")

        val activity = activityTab("Grand Mall Parking", "Harbour Tower Parking", "Jalan Sudirman")

        clickText(activity, "Grand Mall Parking")
        val ticket = started(activity)
        assertEquals("com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity", ticket.component?.className)
        assertEquals("ticket-uuid-1", ticket.getStringExtra("TicketUuidData"))

        clickText(activity, "Harbour Tower Parking")
        val booking = started(activity)
        assertEquals(ElneLixActivity::class.java.name, booking.component?.className)
        assertEquals("booking-uuid-2", booking.getStringExtra("QuickBookTicketUuid"))

        clickText(activity, "Jalan Sudirman")
        val session = started(activity)
        assertEquals(ZenbeRixActivity::class.java.name, session.component?.className)
        assertEquals("street-uuid-3", session.getStringExtra("OnStreetTicketUuid"))

        // A card's "View receipt" link opens the receipt, not the activity's screen.
        click(tagged(activity, "buttonViewReceiptActivity0"))
        val receipt = started(activity)
        val receiptOf = mapOf(
            "ticket-uuid-1" to "com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity",
            "booking-uuid-2" to "com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity",
            "street-uuid-3" to "com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity",
        )
        assertEquals(receiptOf[receipt.getStringExtra("TicketUuid")], receipt.component?.className)
    }

    /** An agent or Qiqo membership ticket opens its ticket screen when tapped, and its card's receipt link its receipt. */
    @Test
    @Config(qualifiers = "h1600dp")
    fun aMembershipTicketOpensItsScreenAndItsReceipt() {
        val token = server.signInApp("6281200007786")
        val accountId = server.accounts.session(token)!!.id
        server.activities.start(accountId, "TICKET_AGENT_MEMBERSHIP", "agent-uuid-1", "Grand Mall Parking")
        server.activities.start(accountId, "TICKET_QIQO_MEMBERSHIP", "qiqo-uuid-2", "Station Square")

        val activity = activityTab("Grand Mall Parking", "Station Square")

        clickText(activity, "Grand Mall Parking")
        assertEquals("com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity", started(activity).component?.className)
        // Newest first: the Qiqo membership ticket's card is the first.
        click(tagged(activity, "buttonViewReceiptActivity0"))
        assertEquals("com.selvinor.qiqo_receipt.receipt.QiqoReceiptActivity", started(activity).component?.className)
        click(tagged(activity, "buttonViewReceiptActivity1"))
        val receipt = started(activity)
        assertEquals("com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity", receipt.component?.className)
        assertEquals("agent-uuid-1", receipt.getStringExtra("TicketUuid"))
    }

    /** A card's direction sign opens Google Maps on the activity's place; the event is cleared once it is open. */
    @Test
    fun aCardsDirectionSignOpensGoogleMapsOnItsPlace() {
        val token = server.signInApp("6281200007782")
        server.activities.start(server.accounts.session(token)!!.id, "TICKET", "ticket-uuid-9", "Grand Mall Parking")

        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(maps)
        shadowOf(activity.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        click(tagged(activity, "navBarItemACTIVITY_MENU"))
        // The card's direction sign (its action button's arrow has the same description but takes no tap itself).
        fun sign() = semanticsNodes(activity).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("direction sign") && SemanticsActions.OnClick in it.config
        }
        idleUntil({ "no direction sign in ${texts(activity)}" }) { sign() != null }
        val app = shadowOf(activity.application)
        while (app.nextStartedActivity != null) Unit
        click(sign()!!)

        var directions: Intent? = null
        idleUntil({ "no directions opened" }) {
            directions = generateSequence { app.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } ?: directions
            directions != null
        }
        assertEquals(true, directions!!.data.toString().endsWith("destination=-6.2088,106.8456"))
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UserActivityFragment>().first()
        idleUntil({ "the directions event not cleared" }) { fragment.getViewModel().uiState.value.goToGoogleMapDirectionEvent.second == null }
    }

    /** Opens the activity tab once it lists [names], with no screen started yet. */
    private fun activityTab(vararg names: String): MainScreenActivity {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        click(tagged(activity, "navBarItemACTIVITY_MENU"))
        idleUntil({ texts(activity).toString() }) { texts(activity).containsAll(names.toList()) }
        val app = shadowOf(activity.application)
        while (app.nextStartedActivity != null) Unit
        return activity
    }

    /** The next screen that [activity] starts: a tapped row's screen opens from the tab's route once the next frame runs. */
    private fun started(activity: MainScreenActivity): Intent {
        val app = shadowOf(activity.application)
        idleUntil({ "no screen opened" }) { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }
}
