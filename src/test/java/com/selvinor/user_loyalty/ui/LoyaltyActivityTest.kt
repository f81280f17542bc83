/*
 * Robolectric tests drive LoyaltyActivity against a BackendServer. Each test signs a phone number
 * in, and may set the account's points on the server before the hub is built. The tests wait with
 * idleUntil for texts to show, click by text or by test tag, and take the started intents from the
 * activity's shadow to check where a tap leads. The return flows build each child screen by hand
 * from its captured intent, pass its result code back with receiveResult, then restart and resume
 * the hub and wait for the reloaded values. Most tests end by idling the main looper briefly, and
 * stopServer runs after each test.
 */
package com.selvinor.user_loyalty.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.loyalty.api.LoyaltyApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import com.selvinor.user_loyalty.ui.coupon.details.CouponDetailsActivity
import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsActivity
import com.selvinor.user_loyalty.ui.mission.history.MissionHistoryActivity
import com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryActivity
import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsActivity
import com.selvinor.user_loyalty.ui.reward.details.RewardPaymentApprovedActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * member holds and the missions; a mission opens its details; a redeemed reward's or claimed
 * mission's result reads the points and coupons again and shows the rewards; pulling the list down reads the
 * points again; the points card opens the points history.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun showsPointsRewardsCouponsAndMissions() = runBlocking {
        val token = server.signInApp("6281500000031")
        // The points are set on the server session before the hub exists, so the hub's first read
        // already sees 1000.
        server.accounts.session(token)!!.points = 1000
        // A redeemed reward costs 400 points and gives its coupon.
        server.retrofit(token).create(LoyaltyApi::class.java).redeemReward(1)

        val activity = Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()
        // 600 is what is left of the 1000 after the 400-point redemption. The reward itself is
        // still listed after being redeemed.
        idleUntil({ "shown: ${texts(activity)}" }) { texts(activity).containsAll(listOf("600", "Rp5.000 parking coupon")) }
        assertFalse("25% EV charging coupon" in texts(activity))

        clickText(activity, "My coupons")
        // The coupon the redemption gave shows under My coupons with a title of its own, which
        // differs from the reward's title.
        idleUntil({ "coupons: ${texts(activity)}" }) { "Rp5.000 off parking" in texts(activity) }

        clickText(activity, "Missions")
        idleUntil({ "missions: ${texts(activity)}" }) { "Verify your account" in texts(activity) }
        clickText(activity, "Verify your account")
        // nextStartedActivity removes the intent it returns, so later calls only see activities
        // started after this one.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MissionDetailsActivity::class.java.name, opened.component!!.className)
        // The mission's id travels in MISSION_ID. The 0 is only the default used when the extra is
        // missing.
        assertEquals(1, opened.getIntExtra("MISSION_ID", 0))
        // Lets the frames queued by the click run before the test ends and the server stops.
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
        // With Daily chosen, none of the two missions may stay on screen.
        idleUntil({ "daily: ${texts(activity)}" }) { missions.none { it in texts(activity) } }
        // The chosen chip is kept in the view model's state as selectedFilter.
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
        // The history button is found by its test tag rather than by its text.
        click(tagged(activity, "iconButtonMissionHistory"))
        assertEquals(MissionHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    }

    @Test
    fun thePointsCardOpensThePointsHistoryOnce() {
        server.signInApp("6281500000117")
        val activity = Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()
        // Waits for the first load to end, so the click lands on a filled card.
        idleUntil({ "shown: ${texts(activity)}" }) { !activity.viewModel.state.value.isLoading }
        click(tagged(activity, "OutlinedCardLoyaltyPointsHistory"))
        // The start can come after the click returns, so this waits for a queued intent. peek
        // leaves the intent in place for the assertion below.
        idleUntil({ "history not opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        // The flag that asked for the history is already false once the screen has started.
        assertFalse(activity.viewModel.state.value.showHistory)
        assertEquals(LoyaltyPointsHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // After more idling no second start is queued, so one tap opened the history exactly once.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aRewardRedeemedFromTheHubShowsAmongTheCouponsOnReturn() {
        val token = server.signInApp("6281500000113")
        server.accounts.session(token)!!.points = 1000
        // The controller is kept so the hub can be paused, stopped, restarted and resumed by hand,
        // the way it would be when a child screen covers it and then closes.
        val hub = Robolectric.buildActivity(LoyaltyActivity::class.java).setup()
        idleUntil({ "shown: ${texts(hub.get())}" }) { "Rp5.000 parking coupon" in texts(hub.get()) }

        clickText(hub.get(), "Rp5.000 parking coupon")
        val rewardPage = shadowOf(hub.get()).nextStartedActivity
        assertEquals(RewardDetailsActivity::class.java.name, rewardPage.component!!.className)
        // The hub is stopped as it would be when the reward page covers it.
        hub.pause().stop()
        val reward = Robolectric.buildActivity(RewardDetailsActivity::class.java, rewardPage).setup()
        idleUntil({ "no reward: ${texts(reward.get())}" }) { "Redeem" in texts(reward.get()) }
        clickText(reward.get(), "Redeem")
        idleUntil({ "not redeemed" }) { reward.get().isFinishing }
        // The approved page's intent is taken from the finishing reward page before that page is
        // destroyed.
        val approvedPage = shadowOf(reward.get()).nextStartedActivity
        reward.pause().stop().destroy()
        val approved = Robolectric.buildActivity(RewardPaymentApprovedActivity::class.java, approvedPage).setup()
        // The approved page is closed by hand, and the result code it set is read from its shadow.
        approved.get().finish()
        val result = shadowOf(approved.get()).resultCode
        approved.pause().stop().destroy()

        // The approved page's result goes back to the hub (forwarded past the reward page): the
        // points and the coupons are as the redeeming left them.
        shadowOf(hub.get()).receiveResult(rewardPage, result, null)
        // Restart and resume run the hub's return path, after which the points must read 600,
        // which is 1000 less the reward's 400.
        hub.restart().resume()
        idleUntil({ "points: ${texts(hub.get())}" }) { "600" in texts(hub.get()) }
        clickText(hub.get(), "My coupons")
        idleUntil({ "coupons: ${texts(hub.get())}" }) { "Rp5.000 off parking" in texts(hub.get()) }
        clickText(hub.get(), "Rp5.000 off parking")
        val couponPage = shadowOf(hub.get()).nextStartedActivity
        assertEquals(CouponDetailsActivity::class.java.name, couponPage.component!!.className)
        // The coupon page is passed as a URL that ends in the coupon's path. 1 is the id of the
        // coupon this redemption made.
        assertTrue(couponPage.getStringExtra("DetailsCouponUrl")!!.endsWith("/coupons/1"))
        hub.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    @Test
    fun pullingTheListDownReadsThePointsAgain() {
        val token = server.signInApp("6281500000114")
        server.accounts.session(token)!!.points = 300
        val activity = Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()
        // The test waits both for 300 to show and for loading to end, so the 700 set below cannot
        // be picked up by the first load.
        idleUntil({ "shown: ${texts(activity)}" }) { "300" in texts(activity) && !activity.viewModel.state.value.isLoading }

        // The 700 changes only on the server, so it can reach the screen only through a new read.
        server.accounts.session(token)!!.points = 700
        // A finger drags the list down by about a third of the screen.
        val list = tagged(activity, "PullToRefreshLoyalty").boundsInWindow
        val root = activity.window.decorView
        val start = SystemClock.uptimeMillis()
        val x = list.center.x
        // Each event comes 16 ms after the one before and 30 px lower, starting 10 px below the
        // list's top. After step 20 the finger is at top + 610, which is 600 px below where it
        // went down.
        fun touch(action: Int, step: Int) =
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, x, list.top + 10f + step * 30f, 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..20) {
            // Idling 16 ms between moves lets one frame run per move, about 60 frames a second, so
            // the pull is seen as a gesture over time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            touch(MotionEvent.ACTION_MOVE, step)
        }
        // Lifting at the last position ends the drag, and the points must then read 700 from the
        // server.
        touch(MotionEvent.ACTION_UP, 20)
        idleUntil({ "points: ${texts(activity)}" }) { "700" in texts(activity) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    @Test
    fun aMissionClaimedFromTheHubShowsItsPointsOnTheRewardsTab() {
        val token = server.signInApp("6281500000115")
        // The name and email are filled in so that the verify-your-account mission's claim is
        // accepted.
        server.accounts.session(token)!!.apply { fullName = "Hub Mission"; email = "hub@example.com" }
        val hub = Robolectric.buildActivity(LoyaltyActivity::class.java).setup()
        clickText(hub.get(), "Missions")
        idleUntil({ "missions: ${texts(hub.get())}" }) { "Verify your account" in texts(hub.get()) }
        clickText(hub.get(), "Verify your account")
        val missionPage = shadowOf(hub.get()).nextStartedActivity
        hub.pause().stop()

        val mission = Robolectric.buildActivity(MissionDetailsActivity::class.java, missionPage).setup()
        idleUntil({ "no mission" }) { "Claim points" in texts(mission.get()) }
        clickText(mission.get(), "Claim points")
        idleUntil({ "not claimed" }) { mission.get().isFinishing }
        // The mission page's result code goes to the hub as the result for the intent that opened
        // that page.
        shadowOf(hub.get()).receiveResult(missionPage, shadowOf(mission.get()).resultCode, null)
        mission.pause().stop().destroy()

        hub.restart().resume()
        // 500 is the mission's reward. The rewards' coupon title must show too.
        idleUntil({ "back: ${texts(hub.get())}" }) { "500" in texts(hub.get()) && "Rp5.000 parking coupon" in texts(hub.get()) }
        // After the claim's return, the hub is on the first tab and not on Missions.
        assertEquals(0, hub.get().viewModel.state.value.selectedTab)
        hub.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }
}
