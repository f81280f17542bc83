/*
 * Drives ElneLixActivity under Robolectric against a local BackendServer, starting it from an
 * Intent whose QuickBookTicketUuid extra names the booking to open. Each test uses idleUntil to
 * wait until a fragment, found by its tag, has a view. It then reads the error dialog's message or
 * the opened ElneLixFragment's uiState. The first test never stores its controller in screen,
 * while the second does, so closeScreens in the @After hook receives that controller.
 */
package com.selvinor.zaldevio

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.AlertDialogFragment
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.bookSlot
import backend.closeScreens
import backend.quickBookAccount
import backend.retrofit
import backend.signInApp
import elnelix.ui.ElneLixFragment
import java.time.Instant
import java.time.temporal.ChronoUnit
import com.selvinor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import robolectric.idleUntil

/**
 * Opening a quick booking that the backend stand-in does not know shows the backend's message once the lookup is
 * done, and confirming it closes the screen. A new intent to the running screen opens the booking it carries.
 */
@RunWith(RobolectricTestRunner::class)
class ElneLixActivityTest {

    /**
     * Started as the instance is built; JUnit creates a new instance for each test, so each test
     * gets its own server.
     */
    private val server = BackendServer().start()

    /**
     * Set only by the second test; it stays null during the first.
     */
    private var screen: ActivityController<ElneLixActivity>? = null

    @After
    fun stopServer() = server.closeScreens(screen)

    @Test
    fun anUnknownBookingShowsTheBackendsMessageAndOkCloses() {
        server.signInApp("6281234567899")
        val intent = Intent(RuntimeEnvironment.getApplication(), ElneLixActivity::class.java)
            .putExtra("QuickBookTicketUuid", "no-such-booking")
        val activity = Robolectric.buildActivity(ElneLixActivity::class.java, intent).setup().get()

        // Waits for the fragment's view rather than the fragment itself, because the message
        // TextView can only be looked up once that view exists.
        idleUntil({ "no error dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w")?.view != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView()
        assertEquals("Quick book not found", dialog.requireViewById<TextView>(R.id.tv_message).text.toString())
        // The failed lookup must also leave the progress view hidden, not showing behind the
        // dialog.
        assertEquals(View.GONE, activity.binding.progressView.visibility)

        dialog.requireViewById<View>(R.id.btn_positive).performClick()
        // Clicking the positive button is expected to finish the activity, so the test polls
        // isFinishing instead of checking it once.
        idleUntil({ "the screen stayed open" }) { activity.isFinishing }
    }

    @Test
    fun aNewIntentOpensItsOwnBookingOnTheRunningScreen() {
        val api = server.retrofit(server.quickBookAccount("6281234567898")).create(QuickBookApi::class.java)
        // The booking is made on a separate account through the API before the screen opens, so
        // the later intent carries a uuid the backend knows, unlike the first intent's.
        val uuid = api.bookSlot(3, Instant.now().plus(1, ChronoUnit.HOURS)).quickbook!!.uuid!!
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(ElneLixActivity::class.java,
            Intent(app, ElneLixActivity::class.java).putExtra("QuickBookTicketUuid", "no-such-booking")).also { screen = it }.setup()
        val fragments = controller.get().supportFragmentManager
        idleUntil({ "no error dialog" }) { fragments.findFragmentByTag("F8.w")?.view != null }

        // newIntent delivers the second intent to the activity that is already running, and the
        // booking's fragment is then expected in the same fragment manager.
        controller.newIntent(Intent(app, ElneLixActivity::class.java).putExtra("QuickBookTicketUuid", uuid))
        idleUntil({ "the new booking did not open" }) { fragments.findFragmentByTag("p9.c")?.view != null }
        assertEquals(uuid, (fragments.findFragmentByTag("p9.c") as ElneLixFragment).uiState!!.ticketUuid)
    }
}
