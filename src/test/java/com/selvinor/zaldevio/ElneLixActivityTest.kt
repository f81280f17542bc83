package com.selvinor.zaldevio

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.AlertDialogFragment
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import com.selvinor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil

/**
 * Opening a quick booking that the backend stand-in does not know shows the backend's message once the lookup is
 * done, and confirming it closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ElneLixActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun anUnknownBookingShowsTheBackendsMessageAndOkCloses() {
        server.signInApp("6281234567899")
        val intent = Intent(RuntimeEnvironment.getApplication(), ElneLixActivity::class.java)
            .putExtra("QuickBookTicketUuid", "no-such-booking")
        val activity = Robolectric.buildActivity(ElneLixActivity::class.java, intent).setup().get()

        idleUntil({ "no error dialog" }) { activity.supportFragmentManager.findFragmentByTag("F8.w")?.view != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("F8.w") as AlertDialogFragment).requireView()
        assertEquals("Quick book not found", dialog.requireViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(View.GONE, activity.binding.progressView.visibility)

        dialog.requireViewById<View>(R.id.btn_positive).performClick()
        idleUntil({ "the screen stayed open" }) { activity.isFinishing }
    }
}
