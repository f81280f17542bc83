/*
 * Drives MainScreenActivity under Robolectric against a local backend server to check the history
 * menu of the activity tab. Each test first seeds the server with activities for a newly signed-in
 * account. It then builds the activity, taps the activity nav item and the History entry, and
 * waits on the visible texts before acting. The first test checks which receipt activity, and
 * which uuid extra, each finished kind starts. The second checks that a kind with no receipt
 * raises an update prompt, whose event is held in the tab's view model. The teardown ends the
 * activity and drains the main looper before the server stops.
 */
package app.useractivity

import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.main_screen.MainScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts
import java.time.Duration
import android.os.Looper
import android.widget.TextView
import app.dialog.AlertDialogFragment

/** The history menu of the activity tab lists finished activities, and a tapped row opens its receipt. */
@RunWith(RobolectricTestRunner::class)
class HistoryReceiptTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own started server.
     */
    private val server = BackendServer().start()
    /**
     * This stays null until a test builds the activity, so close() skips the lifecycle calls when
     * a test failed before that point.
     */
    private var controller: ActivityController<MainScreenActivity>? = null

    @After
    fun close() {
        // Pauses, stops and destroys the activity, so its lifecycle-bound work ends before the
        // server goes away.
        controller?.pause()?.stop()?.destroy()
        // Runs up to 500 ms of main-looper work that was posted during destruction, so none of it
        // is left pending once the server has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** A past parking ticket, quick book, Qiqo ticket and on-street ticket each open their own receipt screen with their uuid; ongoing ones are not in the history. */
    @Test
    @Config(qualifiers = "h1600dp") // tall enough for every row
    fun aPastRowOpensItsReceipt() {
        // Signs the app in with this number. The returned token is then used to look up the
        // account that the seeded activities belong to.
        val token = server.signInApp("6281200007779")
        val accountId = server.accounts.session(token)!!.id
        val routes = server.activities
        // finish closes the handle that start returns. Each of these four rows therefore lands in
        // the history, one for each kind whose receipt is checked below.
        routes.finish(routes.start(accountId, "TICKET", "ticket-uuid-1", "Grand Mall Parking"), "FINISHED", 5000)
        routes.finish(routes.start(accountId, "QUICK_BOOK", "booking-uuid-2", "Harbour Tower Parking"), "FINISHED", 12000)
        routes.finish(routes.start(accountId, "TICKET_QIQO", "qiqo-uuid-3", "Station Square"), "FINISHED", 3000)
        routes.finish(routes.start(accountId, "ON_STREET", "street-uuid-5", "Jalan Sudirman"), "FINISHED", 2000)
        // This one is left unfinished, so it stays ongoing: it must appear in the tab's own list
        // but not in History.
        routes.start(accountId, "TICKET", "ticket-uuid-4", "Still Parked Plaza")

        controller = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        val activity = controller!!.get()
        click(tagged(activity, "navBarItemACTIVITY_MENU"))
        // Seeing the ongoing row proves the tab has loaded. The first lambda builds the failure
        // message, which here is the texts on screen.
        idleUntil({ texts(activity).toString() }) { "Still Parked Plaza" in texts(activity) }
        clickText(activity, "History")
        idleUntil({ texts(activity).toString() }) {
            texts(activity).containsAll(listOf("Grand Mall Parking", "Harbour Tower Parking", "Station Square", "Jalan Sudirman"))
        }
        // History lists only finished activities, so the ongoing row must be gone once the menu
        // has switched.
        assert("Still Parked Plaza" !in texts(activity))
        val app = shadowOf(activity.application)
        // Each call to nextStartedActivity pops one recorded start. Looping until null drops every
        // start recorded so far, so receiptOf sees only the starts that its own tap causes.
        while (app.nextStartedActivity != null) Unit

        // Taps a row and waits until a start is recorded, using peek so the start stays in place.
        // It then pops that start and returns it, so each call consumes one intent.
        fun receiptOf(row: String): android.content.Intent {
            clickText(activity, row)
            idleUntil({ "no receipt opened for $row" }) { app.peekNextStartedActivity() != null }
            return app.nextStartedActivity
        }
        val ticket = receiptOf("Grand Mall Parking")
        // The receipt activities are checked by class name as a string. All four kinds carry their
        // uuid under the same TicketUuid extra.
        assertEquals("com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity", ticket.component?.className)
        assertEquals("ticket-uuid-1", ticket.getStringExtra("TicketUuid"))
        val booking = receiptOf("Harbour Tower Parking")
        assertEquals("com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity", booking.component?.className)
        assertEquals("booking-uuid-2", booking.getStringExtra("TicketUuid"))
        val qiqo = receiptOf("Station Square")
        assertEquals("com.selvinor.qiqo_receipt.receipt.QiqoReceiptActivity", qiqo.component?.className)
        assertEquals("qiqo-uuid-3", qiqo.getStringExtra("TicketUuid"))
        val street = receiptOf("Jalan Sudirman")
        assertEquals("com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity", street.component?.className)
        assertEquals("street-uuid-5", street.getStringExtra("TicketUuid"))
    }

    /** A finished activity of a kind this version has no receipt for prompts to update the app; closing the prompt clears it. */
    @Test
    fun aRowThisVersionCannotOpenPromptsToUpdateTheApp() {
        val token = server.signInApp("6281200007784")
        val routes = server.activities
        // A single finished activity of kind EV_CHARGING, for which the tab opens no receipt.
        routes.finish(routes.start(server.accounts.session(token)!!.id, "EV_CHARGING", "charge-uuid-1", "Grand Mall Parking"), "FINISHED", 8000)

        controller = Robolectric.buildActivity(MainScreenActivity::class.java).setup()
        val activity = controller!!.get()
        click(tagged(activity, "navBarItemACTIVITY_MENU"))
        // Waits for the History entry rather than for a row, because this account has nothing
        // ongoing.
        idleUntil({ texts(activity).toString() }) { "History" in texts(activity) }
        clickText(activity, "History")
        idleUntil({ texts(activity).toString() }) { "Grand Mall Parking" in texts(activity) }
        clickText(activity, "Grand Mall Parking")

        // The prompt is a child fragment of the tab, so the tab fragment is found first among the
        // activity's fragments.
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<UserActivityFragment>().first()
        // The dialog is looked up by its tag as it stands. It counts as ready once its view
        // exists, because requireView below would throw before then.
        idleUntil({ "no update prompt" }) { tab.childFragmentManager.findFragmentByTag("F8.w")?.view != null }
        val prompt = (tab.childFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView()
        // The title read from the prompt's own view must equal the update_apps_title string.
        assertEquals(activity.getString(app.R.string.update_apps_title), prompt.findViewById<TextView>(app.R.id.tv_title)!!.text.toString())
        prompt.findViewById<TextView>(app.R.id.btn_positive)!!.performClick()
        // Waits until showUpdateAppsEvent in the view model's uiState reads false again after the
        // positive button was tapped.
        idleUntil({ "the prompt's event not cleared" }) { !tab.getViewModel().uiState.value.showUpdateAppsEvent }
    }
}
