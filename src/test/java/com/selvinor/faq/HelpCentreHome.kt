package com.selvinor.faq

import android.app.Activity
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.idleUntil
import robolectric.texts

/**
 * The help centre's home over the backend stand-in (started here), as a test's rule
 * (`@get:Rule val help = HelpCentreHome()`): [open] signs a member in by phone and starts the home, whose first start
 * syncs the help centre, until its topics show; [opened] is the screen a tap opened next. After each test the
 * screens it started are closed, then the stand-in and the app's backend setting.
 */
class HelpCentreHome : ExternalResource() {
    val server = BackendServer().start()
    private val screens = mutableListOf<ActivityController<*>>()

    fun open(phone: String): Activity {
        server.signInApp(phone)
        val home = start(FaqActivity::class.java)
        idleUntil({ "help centre: ${texts(home)}" }) { "Payment" in texts(home) }
        return home
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()

    /** The screen [from] opened next: a tap sets a view model's goTo field, and its effect opens the screen. */
    fun opened(from: Activity): Intent {
        idleUntil({ "nothing opened: ${texts(from)}" }) { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    override fun after() {
        // The screens are closed and their Compose work run out, so a later test's compositions start.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }
}
