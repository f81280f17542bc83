package com.selvinor.user_loyalty.ui.points

import android.os.Looper
import app.loyalty.api.LoyaltyApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.idleUntil
import robolectric.texts

/** The points history lists what earned the user's points, from the backend, page by page. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyPointsHistoryActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun listsThePointsEarned() = runBlocking {
        val token = server.signInApp("6281500000024")
        server.accounts.session(token)!!.apply { fullName = "Points User"; email = "points@example.com" }
        server.retrofit(token).create(LoyaltyApi::class.java).claimVerifiedAccount()

        val activity = Robolectric.buildActivity(LoyaltyPointsHistoryActivity::class.java).setup().get()
        idleUntil({ "shown: ${texts(activity)}" }) { texts(activity).containsAll(listOf("Mission: Verify your account", "+500")) }
        // The frame that the list's measuring asked for runs before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }
}
