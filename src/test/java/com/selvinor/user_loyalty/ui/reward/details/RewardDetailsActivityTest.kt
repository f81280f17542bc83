/*
 * Robolectric tests open RewardDetailsActivity for reward 1 through REWARD_ID and keep its
 * controller. After each test, close pauses, stops and destroys the activity, idles the looper and
 * stops the server. In one test an account with 1000 points redeems the reward: the screen
 * finishes, starts RewardPaymentApprovedActivity with the price in a parcelable, and the server's
 * points fall to 600. In the other an account with 100 points must see a refusal, nothing is
 * started and its points stay the same.
 */
package com.selvinor.user_loyalty.ui.reward.details

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.android.controller.ActivityController
import app.actions.PaymentApprovedUiState
import backend.BackendServer
import backend.signInApp
import backend.stopApp
import kotlinx.coroutines.runBlocking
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
 * Redeeming a reward: its details come from the backend, and redeeming it spends the points and
 * opens the approved screen with the price paid in place of the details.
 */
@RunWith(RobolectricTestRunner::class)
class RewardDetailsActivityTest {

    private val server = BackendServer().start()

    private var controller: ActivityController<RewardDetailsActivity>? = null

    @After
    fun close() {
        // The controller is null if a test failed before open ran, and then nothing is torn down.
        controller?.pause()?.stop()?.destroy()
        // Lets pending frames run before the server stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    private fun open(rewardId: Int): RewardDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), RewardDetailsActivity::class.java).putExtra("REWARD_ID", rewardId)
        controller = Robolectric.buildActivity(RewardDetailsActivity::class.java, intent).setup()
        return controller!!.get()
    }

    @Test
    fun redeemsARewardWithPoints() = runBlocking {
        val token = server.signInApp("6281500000023")
        // apply returns the session itself, so account is the object whose points the server
        // changes, and the final assertion reads it.
        val account = server.accounts.session(token)!!.apply { points = 1000 }

        val activity = open(1)
        idleUntil({ "no reward" }) { texts(activity).containsAll(listOf("Rp5.000 parking coupon", "Redeem")) }
        assertEquals(true, "400 Points" in texts(activity))

        clickText(activity, "Redeem")
        idleUntil({ "not redeemed" }) { activity.isFinishing }

        val approved = shadowOf(activity).nextStartedActivity
        assertEquals(RewardPaymentApprovedActivity::class.java.name, approved.component!!.className)
        // The price is sent as a PaymentApprovedUiState under PaymentApprovedData. This form of
        // getParcelableExtra takes the class and needs API 33 or later.
        assertEquals("400 Points", approved.getParcelableExtra("PaymentApprovedData", PaymentApprovedUiState::class.java)!!.price)

        // The approved page shows what the reward cost.
        val page = Robolectric.buildActivity(RewardPaymentApprovedActivity::class.java, approved).setup()
        idleUntil({ "approved page: ${texts(page.get())}" }) { "400 Points" in texts(page.get()) }
        page.pause().stop().destroy()
        // 600 is 1000 less the 400 points the reward costs.
        assertEquals(600, account.points)
    }

    @Test
    fun refusesARewardTheMemberCannotAfford() {
        val token = server.signInApp("6281500000118")
        val account = server.accounts.session(token)!!.apply { points = 100 }

        val activity = open(1)
        idleUntil({ "no reward" }) { "Redeem" in texts(activity) }
        clickText(activity, "Redeem")
        // Any shown text containing "enough points" counts as the refusal.
        idleUntil({ "no refusal: ${texts(activity)}" }) { texts(activity).any { "enough points" in it } }

        assertFalse(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // 100 is below the 400 price, and the refused redemption leaves it unchanged.
        assertEquals(100, account.points)
    }
}
