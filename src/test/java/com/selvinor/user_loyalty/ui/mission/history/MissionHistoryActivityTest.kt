/*
 * A Robolectric test fills in an account's name and email and claims the verify-your-account
 * mission through LoyaltyApi, which puts that mission in the history. It then opens
 * MissionHistoryActivity and clicks the listed mission. It checks that the details screen starts
 * with the same id the backend returned for that history entry. The BackendServer is made for each
 * test and stopped after it.
 */
package com.selvinor.user_loyalty.ui.mission.history

import android.os.Looper
import app.loyalty.api.LoyaltyApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/** The mission history lists the user's completed missions, and one opens its details. */
@RunWith(RobolectricTestRunner::class)
class MissionHistoryActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun listsTheCompletedMissionAndOpensIt() = runBlocking {
        val token = server.signInApp("6281500000025")
        server.accounts.session(token)!!.apply { fullName = "History User"; email = "list@example.com" }
        val loyalty = server.retrofit(token).create(LoyaltyApi::class.java)
        loyalty.claimVerifiedAccount()
        // single() fails unless the first page holds exactly one mission, so the claim above must
        // be this account's only completed mission.
        val id = loyalty.getMissionHistoryList(0, 10).body()!!.pageElements!!.single().id!!

        val activity = Robolectric.buildActivity(MissionHistoryActivity::class.java).setup().get()
        idleUntil({ "shown: ${texts(activity)}" }) { "Verify your account" in texts(activity) }
        clickText(activity, "Verify your account")

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MissionHistoryDetailsActivity::class.java.name, opened.component!!.className)
        // The click must pass the history entry's id, and not its position in the list.
        assertEquals(id, opened.getIntExtra("MISSION_ID", 0))
        // The frame that the list's measuring asked for runs before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}
