/*
 * Drives the referral and loyalty flow through the app's use-case classes rather than the raw API.
 * Each signIn gives a LoyaltySource bound to a new session's token. MissionRepository and
 * TicketQueryService wrap that source and return Success or Failure. The first test makes three
 * redemptions of the owner's code before it reads missions, points and rewards. The second checks
 * which exception type each refused code maps to. Each test instance starts its own server, which
 * is stopped after the test.
 */
package app.mission

import backend.retrofit
import backend.signIn
import android.app.Application
import app.account2.AccountExistsException
import app.account2.InvalidCodeException
import app.continuations.RewardItem
import app.loyalty.api.LoyaltyApi
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import backend.BackendServer
import core.LoyaltySource
import coroutine.LoyaltyPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The loyalty use cases (MissionRepository, TicketQueryService) over the app's LoyaltyApi against the
 * backend stand-in: a referral code redeemed, and refused with the errors the referral screen tells
 * apart; then the missions, points history and rewards that the referrals earned.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyUseCasesTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun signIn(phone: String): LoyaltySource =
        LoyaltySource(server.retrofit(server.signIn(phone)).create(LoyaltyApi::class.java), ApiErrorHandler())

    @Test
    fun referralsEarnPointsMissionsAndRewards() = runBlocking {
        val owner = signIn("6281500000000")
        // The owner is the only account signed in at this point, so single() picks its referral
        // code; the friends sign in inside the loop.
        val code = server.accounts.all().single().referralCode
        for (n in 1..3) {
            assertEquals(Success(true), MissionRepository(signIn("628160000000$n"), 0).submitReferral(code))
        }

        // The Int given to TicketQueryService selects what it fetches: with 2 it lists missions by
        // status, with 3 the points history and with 0 the rewards, as the element casts below
        // show.
        val completed = TicketQueryService(owner, 2).fetchTicketsByStatus(0, 10, "Completed") as Success
        assertEquals(listOf("Invite your friends"), (completed.value as List<*>).map { (it as Mission).title })
        val history = MissionRepository(owner, 0).getMissions(0, 10) as Success
        assertEquals("COMPLETE", ((history.value as List<*>).single() as Mission).missionType)

        val points = TicketQueryService(owner, 3).fetchTicketCounts(0, 10) as Success
        // 2100 is three referrals at 200 points plus the mission's 1500: 600 + 1500.
        assertEquals(2100, (points.value as List<*>).sumOf { (it as LoyaltyPoint).amount })
        val rewards = TicketQueryService(owner, 0).fetchTicketsByStatus(0, 10, "All") as Success
        assertTrue((rewards.value as List<*>).all { (it as RewardItem).rewardPrice > 0 })
    }

    @Test
    fun aRefusedCodeTellsWhy() = runBlocking {
        val owner = signIn("6281700000000")
        val code = server.accounts.all().single().referralCode
        val friend = MissionRepository(signIn("6281800000000"), 0)
        assertTrue((friend.submitReferral("NOPE") as Failure).reason is InvalidCodeException)
        // The owner redeeming its own code is refused with the same InvalidCodeException as an
        // unknown code.
        assertTrue((MissionRepository(owner, 0).submitReferral(code) as Failure).reason is InvalidCodeException)
        // The friend's first redemption is not checked here; it only has to happen so that the
        // second one is refused as an existing referral.
        friend.submitReferral(code)
        assertTrue((friend.submitReferral(code) as Failure).reason is AccountExistsException)
    }
}
