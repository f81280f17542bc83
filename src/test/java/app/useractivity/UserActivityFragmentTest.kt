package app.useractivity

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.parking3.ScannedParkingTicket
import app.result.Success
import app.ticket.service.ParkingTicketInvalidateTask
import app.ticket.service.SyncTicketApi
import backend.BackendServer
import backend.retrofit
import backend.topUp
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentRequest
import kotlinx.coroutines.runBlocking
import robolectric.semanticsNodes
import backend.signInApp
import backend.stopApp
import com.selvinor.main_screen.MainScreenActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.app.Activity
import android.os.Looper
import java.time.Duration
import android.content.Intent
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts

/** The activity menu of the main screen lists what the signed-in user has going on: tickets and bookings. */
@RunWith(RobolectricTestRunner::class)
class UserActivityFragmentTest {

    private val server = BackendServer().start()
    private val screen = Robolectric.buildActivity(MainScreenActivity::class.java)

    /** The screen and its pending work go before the next test signs in (its background work saw a signed-out home). */
    @After
    fun close() {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    @Test
    fun theActivityMenuListsTheUsersOngoingTicketAndBooking() {
        val token = server.signInApp("6281200007777")
        val accountId = server.accounts.session(token)!!.id
        // As the stand-in's ticket and booking groups report them; a finished one has left the tab.
        server.activities.start(accountId, "TICKET", "T-1", "Grand Mall Parking")
        server.activities.start(accountId, "QUICK_BOOK", "Q-2", "Harbour Tower Parking")
        val done = server.activities.start(accountId, "TICKET", "T-0", "Old Town Parking")
        server.activities.finish(done, "PAID", 15000)

        val activity = screen.setup().get()
        click(tagged(activity, "navBarItemACTIVITY_MENU"))

        idleUntil({ texts(activity).toString() }) {
            texts(activity).containsAll(listOf("Grand Mall Parking", "Harbour Tower Parking"))
        }
        check("Old Town Parking" !in texts(activity))
    }

    /** With nothing going on, the activity menu says so once the backend has answered. */
    @Test
    fun aUserWithNoActivitySeesTheEmptyState() {
        server.signInApp("6281200007786")
        val activity = screen.setup().get()
        click(tagged(activity, "navBarItemACTIVITY_MENU"))

        val empty = activity.getString(R.string.user_activity_empty)
        idleUntil({ texts(activity).toString() }) { empty in texts(activity) }
        // The history menu has its own list: the activities' empty state is not shown there.
        clickText(activity, activity.getString(R.string.title_history))
        idleUntil({ texts(activity).toString() }) { empty !in texts(activity) }
    }

    /** A ticket screen opened from the tab that comes back done (RESULT_OK) has the tab load its list again. */
    @Test
    fun theListLoadsAgainWhenAnOpenedTicketComesBackDone() {
        val token = server.signInApp("6281200007783")
        val accountId = server.accounts.session(token)!!.id
        val paid = server.activities.start(accountId, "TICKET", "T-5", "Grand Mall Parking")

        val activity = screen.setup().get()
        click(tagged(activity, "navBarItemACTIVITY_MENU"))
        idleUntil({ texts(activity).toString() }) { "Grand Mall Parking" in texts(activity) }

        // The ticket is paid and a new one starts while its screen is open.
        clickText(activity, "Grand Mall Parking")
        val screen = shadowOf(activity)
        var opened: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        idleUntil({ "the ticket screen not opened" }) {
            opened = generateSequence { screen.nextStartedActivityForResult }.firstOrNull { it.intent.component != null } ?: opened
            opened != null
        }
        server.activities.finish(paid, "PAID", 5000)
        server.activities.start(accountId, "TICKET", "T-6", "Harbour Tower Parking")
        screen.receiveResult(opened!!.intent, Activity.RESULT_OK, Intent())

        idleUntil({ texts(activity).toString() }) {
            "Harbour Tower Parking" in texts(activity) && "Grand Mall Parking" !in texts(activity)
        }
    }

    /** A gate ticket the member scans is an ongoing activity; paid, it is in the history with its parking to rate. */
    @Test
    fun aScannedTicketIsListedAndOncePaidItIsInTheHistory() {
        val token = server.signInApp("6281200007785")
        server.topUp(token, "TCASH", 100_000)
        val api = server.retrofit(token).create(SyncTicketApi::class.java)
        val number = server.tickets.enter(1, "CAR", "B 8 AT")!!.number
        val ticket = runBlocking { (ParkingTicketInvalidateTask(api, number).scanTicket() as Success).value as ScannedParkingTicket }

        val activity = screen.setup().get()
        click(tagged(activity, "navBarItemACTIVITY_MENU"))
        idleUntil({ texts(activity).toString() }) { "Grand Mall Parking" in texts(activity) }

        runBlocking { api.payTicket(ParkingTicketPaymentRequest(ticket.id, 5000, "TCASH", coupon = null), ticket.uuid!!) }
        clickText(activity, "History")
        idleUntil({ "no row to rate in ${texts(activity)}" }) {
            "Grand Mall Parking" in texts(activity) && semanticsNodes(activity).any {
                it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("4") && SemanticsActions.OnClick in it.config
            }
        }
    }
}
