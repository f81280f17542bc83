package com.selvinor.user_loyalty.ui.mission.details

import android.app.Activity
import android.content.Intent
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/**
 * Claiming the "verify your account" mission: the details screen shows the mission from the backend
 * with its claim button, and a claim by a verified account closes the screen with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class MissionDetailsActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun showsTheMissionAndClaimsItsPoints() = runBlocking {
        val token = server.signInApp("6281500000021")
        server.accounts.session(token)!!.apply { fullName = "Mission User"; email = "mission@example.com" }

        val intent = Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity::class.java).putExtra("MISSION_ID", 1)
        val activity = Robolectric.buildActivity(MissionDetailsActivity::class.java, intent).setup().get()
        idleUntil({ "no mission" }) { "Claim points" in texts(activity) }
        assertEquals(true, "Verify your account" in texts(activity))

        clickText(activity, "Claim points")
        idleUntil({ "not claimed" }) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
