package app.useractivity

import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.main_screen.MainScreenActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import robolectric.click
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts

/** The activity menu of the main screen lists what the signed-in user has going on: tickets and bookings. */
@RunWith(RobolectricTestRunner::class)
class UserActivityFragmentTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun theActivityMenuListsTheUsersOngoingTicketAndBooking() {
        val token = server.signInApp("6281200007777")
        val accountId = server.accounts.session(token)!!.id
        // As the stand-in's ticket and booking groups report them; a finished one has left the tab.
        server.activities.start(accountId, "TICKET", "T-1", "Grand Mall Parking")
        server.activities.start(accountId, "QUICK_BOOK", "Q-2", "Harbour Tower Parking")
        val done = server.activities.start(accountId, "TICKET", "T-0", "Old Town Parking")
        server.activities.finish(done, "PAID", 15000)

        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        click(tagged(activity, "navBarItemACTIVITY_MENU"))

        idleUntil({ texts(activity).toString() }) {
            texts(activity).containsAll(listOf("Grand Mall Parking", "Harbour Tower Parking"))
        }
        check("Old Town Parking" !in texts(activity))
    }
}
