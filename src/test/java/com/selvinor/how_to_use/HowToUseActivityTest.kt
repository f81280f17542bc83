package com.selvinor.how_to_use

import com.selvinor.how_to_use.qr.HowToUseContentQrActivity
import com.selvinor.how_to_use.ticket.HowToUseContentTicketActivity
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/**
 * How to use the app: the chooser opens the QR or the ticket guide (and closes itself); a guide steps through its
 * steps with Next and closes on Done after the last one.
 */
@RunWith(RobolectricTestRunner::class)
class HowToUseActivityTest {

    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        // The screens are closed and their Compose work run out, so a later test's compositions start.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun chooserOpensTheTicketGuide() {
        val activity = Robolectric.buildActivity(HowToUseActivity::class.java).setup().also { screens += it }.get()
        idleUntil({ "chooser: ${texts(activity)}" }) { "Park with a parking ticket" in texts(activity) }
        clickText(activity, "Park with a parking ticket")
        idleUntil({ "ticket guide opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HowToUseContentTicketActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun qrGuideStepsToTheEndAndCloses() {
        val activity = Robolectric.buildActivity(HowToUseContentQrActivity::class.java).setup().also { screens += it }.get()
        idleUntil({ "step 1: ${texts(activity)}" }) { "Drive up to the gate of a contactless parking location." in texts(activity) }
        clickText(activity, "Next")
        idleUntil({ "step 2: ${texts(activity)}" }) { "Open the app and pick your vehicle." in texts(activity) }
        clickText(activity, "Next")
        idleUntil({ "step 3: ${texts(activity)}" }) { "Scan the QR code at the gate to check in." in texts(activity) }
        clickText(activity, "Next")
        idleUntil({ "step 4: ${texts(activity)}" }) { "Done" in texts(activity) }
        assertTrue(!activity.isFinishing)
        clickText(activity, "Done")
        idleUntil({ "guide closed" }) { activity.isFinishing }
    }
}
