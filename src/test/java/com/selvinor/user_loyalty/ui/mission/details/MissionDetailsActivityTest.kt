/*
 * Robolectric tests start MissionDetailsActivity with a MISSION_ID extra against a BackendServer
 * that is made for each test and stopped after it. Each account is prepared on the server before
 * the screen is built, by setting name, email or points or by redeeming a reward through
 * LoyaltyApi, so the screen's first load sees that state. Each test waits with idleUntil for the
 * expected texts. It then checks one outcome: the screen finishing with RESULT_OK, a refusal
 * dialog that goes away on OK while the screen stays, or a task list shown with no claim button.
 */
package com.selvinor.user_loyalty.ui.mission.details

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.loyalty.api.LoyaltyApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * with its claim button (a mission without one lists its tasks with the member's progress), and a claim by a verified account closes the screen with RESULT_OK; the
 * backend's refusal of an unverified account's claim shows its reason until OK, and the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
class MissionDetailsActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun showsTheMissionAndClaimsItsPoints() = runBlocking {
        val token = server.signInApp("6281500000021")
        // A name and an email make this account's claim of mission 1 succeed. The next test leaves
        // them unset and is refused.
        server.accounts.session(token)!!.apply { fullName = "Mission User"; email = "mission@example.com" }

        val intent = Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity::class.java).putExtra("MISSION_ID", 1)
        val activity = Robolectric.buildActivity(MissionDetailsActivity::class.java, intent).setup().get()
        idleUntil({ "no mission" }) { "Claim points" in texts(activity) }
        // The mission's title shows next to the claim button.
        assertEquals(true, "Verify your account" in texts(activity))

        clickText(activity, "Claim points")
        // The wait ends once finish has been called, and by then the result code has been set on
        // the activity.
        idleUntil({ "not claimed" }) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anUnverifiedAccountsClaimShowsTheRefusalUntilOk() {
        // This account has neither a name nor an email, so the backend refuses its claim.
        server.signInApp("6281500000024")
        val intent = Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity::class.java).putExtra("MISSION_ID", 1)
        val activity = Robolectric.buildActivity(MissionDetailsActivity::class.java, intent).setup().get()
        idleUntil({ "no mission: ${texts(activity)}" }) { "Claim points" in texts(activity) }

        clickText(activity, "Claim points")
        idleUntil({ "no refusal: ${texts(activity)}" }) { "Complete your name and email first" in texts(activity) }
        // The OK label is read from the app's string resource rather than written out, so it
        // matches whatever the dialog shows.
        val ok = activity.getString(app.R.string.okay_title)
        clickText(activity, ok)
        // The message going away shows that OK dismissed it. The screen must still not be
        // finishing.
        idleUntil({ "still shown: ${texts(activity)}" }) { "Complete your name and email first" !in texts(activity) }
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aMissionListsItsTasksWithTheMembersProgress() = runBlocking {
        val token = server.signInApp("6281500000025")
        server.accounts.session(token)!!.points = 1000
        // Redeeming reward 1 once, with enough points, makes the redeem task read 1/1. No payment
        // with a coupon leaves that task at 0/2.
        server.retrofit(token).create(LoyaltyApi::class.java).redeemReward(1)

        val intent = Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity::class.java).putExtra("MISSION_ID", 3)
        val activity = Robolectric.buildActivity(MissionDetailsActivity::class.java, intent).setup().get()
        val tasks = listOf("1. Pay with a coupon", "0/2", "2. Redeem a reward", "1/1")
        idleUntil({ "tasks: ${texts(activity)}" }) { texts(activity).containsAll(tasks) }
        // Mission 3 lists its tasks and has no claim button.
        assertFalse("Claim points" in texts(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
