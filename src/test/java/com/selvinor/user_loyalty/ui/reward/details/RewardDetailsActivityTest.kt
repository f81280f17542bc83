package com.selvinor.user_loyalty.ui.reward.details

import android.content.Intent
import app.actions.PaymentApprovedUiState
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
 * Redeeming a reward: its details come from the backend, and redeeming it spends the points and
 * opens the approved screen with the price paid in place of the details.
 */
@RunWith(RobolectricTestRunner::class)
class RewardDetailsActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun redeemsARewardWithPoints() = runBlocking {
        val token = server.signInApp("6281500000023")
        val account = server.accounts.session(token)!!.apply { points = 1000 }

        val intent = Intent(RuntimeEnvironment.getApplication(), RewardDetailsActivity::class.java).putExtra("REWARD_ID", 1)
        val activity = Robolectric.buildActivity(RewardDetailsActivity::class.java, intent).setup().get()
        idleUntil({ "no reward" }) { texts(activity).containsAll(listOf("Rp5.000 parking coupon", "Redeem")) }
        assertEquals(true, "400 Points" in texts(activity))

        clickText(activity, "Redeem")
        idleUntil({ "not redeemed" }) { activity.isFinishing }

        val approved = shadowOf(activity).nextStartedActivity
        assertEquals(RewardPaymentApprovedActivity::class.java.name, approved.component!!.className)
        assertEquals("400 Points", approved.getParcelableExtra("PaymentApprovedData", PaymentApprovedUiState::class.java)!!.price)
        assertEquals(600, account.points)
    }
}
