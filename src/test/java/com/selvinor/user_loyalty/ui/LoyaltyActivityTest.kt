package com.selvinor.user_loyalty.ui

import android.os.Looper
import app.loyalty.api.LoyaltyApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.user_loyalty.ui.coupon.details.CouponDetailsActivity
import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsActivity
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryActivity
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.clickText
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts

/**
 * The loyalty hub shows the member's points from the account, the parking rewards, the coupons the
 * member holds and the missions; a mission opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun showsPointsRewardsCouponsAndMissions() = runBlocking {
        val token = server.signInApp("6281500000031")
        server.accounts.session(token)!!.points = 1000
        // A redeemed reward costs 400 points and gives its coupon.
        server.retrofit(token).create(LoyaltyApi::class.java).redeemReward(1)

        val activity = Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()
        idleUntil({ "shown: ${texts(activity)}" }) { texts(activity).containsAll(listOf("600", "Rp5.000 parking coupon")) }
        assertFalse("25% EV charging coupon" in texts(activity))

        clickText(activity, "My coupons")
        idleUntil({ "coupons: ${texts(activity)}" }) { "Rp5.000 off parking" in texts(activity) }

        clickText(activity, "Missions")
        idleUntil({ "missions: ${texts(activity)}" }) { "Verify your account" in texts(activity) }
        clickText(activity, "Verify your account")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MissionDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("MISSION_ID", 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    @Test
    fun missionsAreFilteredByTheChosenChip() {
        server.signInApp("6281500000036")
        val activity = Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()
        clickText(activity, "Missions")
        val missions = listOf("Verify your account", "Invite your friends")
        idleUntil({ "missions: ${texts(activity)}" }) { texts(activity).containsAll(missions) }

        // No mission of the stand-in is a daily one; none is completed, so all are in progress.
        clickText(activity, "Daily")
        idleUntil({ "daily: ${texts(activity)}" }) { missions.none { it in texts(activity) } }
        assertTrue(activity.viewModel.state.value.selectedFilter.isSelected)
        clickText(activity, "In progress")
        idleUntil({ "in progress: ${texts(activity)}" }) { texts(activity).containsAll(missions) }
        assertEquals(2131951973, activity.viewModel.state.value.selectedFilter.name)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    @Test
    fun theMissionsTabOpensTheMissionHistory() {
        server.signInApp("6281500000037")
        val activity = Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()
        clickText(activity, "Missions")
        idleUntil({ "missions: ${texts(activity)}" }) { "Verify your account" in texts(activity) }
        click(tagged(activity, "iconButtonMissionHistory"))
        assertEquals(MissionHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    @Test
    fun aRewardRedeemedFromTheHubShowsAmongTheCouponsOnReturn() {
        val token = server.signInApp("6281500000113")
        server.accounts.session(token)!!.points = 1000
        val hub = Robolectric.buildActivity(LoyaltyActivity::class.java).setup()
        idleUntil({ "shown: ${texts(hub.get())}" }) { "Rp5.000 parking coupon" in texts(hub.get()) }

        clickText(hub.get(), "Rp5.000 parking coupon")
        val rewardPage = shadowOf(hub.get()).nextStartedActivity
        assertEquals(RewardDetailsActivity::class.java.name, rewardPage.component!!.className)
        hub.pause().stop()
        val reward = Robolectric.buildActivity(RewardDetailsActivity::class.java, rewardPage).setup()
        idleUntil({ "no reward: ${texts(reward.get())}" }) { "Redeem" in texts(reward.get()) }
        clickText(reward.get(), "Redeem")
        idleUntil({ "not redeemed" }) { reward.get().isFinishing }
        reward.pause().stop().destroy()

        // Back on the hub, the points and the coupons are as the redeeming left them.
        hub.restart().resume()
        idleUntil({ "points: ${texts(hub.get())}" }) { "600" in texts(hub.get()) }
        clickText(hub.get(), "My coupons")
        idleUntil({ "coupons: ${texts(hub.get())}" }) { "Rp5.000 off parking" in texts(hub.get()) }
        clickText(hub.get(), "Rp5.000 off parking")
        val couponPage = shadowOf(hub.get()).nextStartedActivity
        assertEquals(CouponDetailsActivity::class.java.name, couponPage.component!!.className)
        assertTrue(couponPage.getStringExtra("DetailsCouponUrl")!!.endsWith("/coupons/1"))
        hub.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }
}
