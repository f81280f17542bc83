/*
 * Robolectric tests open MissionHistoryDetailsActivity with a MISSION_ID extra. The first test
 * claims the verify mission, takes its id from the history page and waits for the title, points
 * and description. The second passes an id that has no history entry, waits for the error dialog's
 * OK button and taps it. It then checks that the dialog is gone and that the view model's error is
 * cleared.
 */
package com.selvinor.user_loyalty.ui.mission.history.details

import android.content.Intent
import app.loyalty.api.LoyaltyApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.clickText
import robolectric.idleUntil
import robolectric.texts

/**
 * A completed mission opens from the history: its title, the points it earned and its description,
 * as the backend keeps them.
 */
@RunWith(RobolectricTestRunner::class)
class MissionHistoryDetailsActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun showsTheCompletedMission() = runBlocking {
        val token = server.signInApp("6281500000022")
        server.accounts.session(token)!!.apply { fullName = "History User"; email = "history@example.com" }
        val loyalty = server.retrofit(token).create(LoyaltyApi::class.java)
        loyalty.claimVerifiedAccount()
        // The id comes from the first history page of up to ten entries, where the claimed mission
        // must be the only one.
        val id = loyalty.getMissionHistoryList(0, 10).body()!!.pageElements!!.single().id!!

        val intent = Intent(RuntimeEnvironment.getApplication(), MissionHistoryDetailsActivity::class.java).putExtra("MISSION_ID", id)
        val activity = Robolectric.buildActivity(MissionHistoryDetailsActivity::class.java, intent).setup().get()
        val expected = listOf("Verify your account", "500 Points", "Fill in your name and email, then claim your points.")
        idleUntil({ "shown: ${texts(activity)}" }) { texts(activity).containsAll(expected) }
    }

    @Test
    fun aMissionNotInTheHistoryShowsTheErrorUntilOk() {
        server.signInApp("6281500000023")
        // 9999 is an id that has no history entry for this fresh account.
        val intent = Intent(RuntimeEnvironment.getApplication(), MissionHistoryDetailsActivity::class.java).putExtra("MISSION_ID", 9999)
        val activity = Robolectric.buildActivity(MissionHistoryDetailsActivity::class.java, intent).setup().get()
        val ok = activity.getString(app.R.string.okay_title)
        // The OK button showing is how the test knows the error dialog is up.
        idleUntil({ "shown: ${texts(activity)}" }) { ok in texts(activity) }

        clickText(activity, ok)
        idleUntil({ "still shown: ${texts(activity)}" }) { ok !in texts(activity) }
        // Dismissing clears the error from the view model's state, and not only the dialog from
        // the screen.
        assertNull(activity.viewModel.state.value.isError)
    }
}
