/*
 * A Robolectric test on a plain Application builds MissionHistoryDetailsViewModel directly over a
 * LoyaltySource and a TicketQueryService. It signs one owner in, has three other phones submit the
 * owner's referral code, and reads the owner's only completed mission through MissionRepository.
 * It then loads that mission's details. The main looper is idled in a bounded loop until the state
 * holds a model, and the model's points, title and description are checked.
 */
package com.selvinor.user_loyalty.ui.mission.history.details

import backend.retrofit
import backend.signIn
import android.app.Application
import android.os.Looper
import app.loyalty.api.LoyaltyApi
import app.mission.MissionRepository
import app.mission.TicketQueryService
import app.missiondetails.MissionHistoryDetailsModel
import app.result.Success
import auth2.ApiErrorHandler
import backend.BackendServer
import core.LoyaltySource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A mission completed by three referrals shows in the mission history details screen's view model,
 * built as the DI builds it, with its points and description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissionHistoryDetailsViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun signIn(phone: String): LoyaltySource =
        LoyaltySource(server.retrofit(server.signIn(phone)).create(LoyaltyApi::class.java), ApiErrorHandler())

    @Test
    fun showsACompletedMission() {
        val owner = signIn("6282000000000")
        // all().single() works because the owner is the only account at this point. The three
        // referrers sign in afterwards.
        val code = server.accounts.all().single().referralCode
        // The phones end in 1, 2 and 3, giving three separate accounts that each submit the code
        // once.
        runBlocking { for (n in 1..3) MissionRepository(signIn("628210000000$n"), 0).submitReferral(code) }
        // The cast to Success throws if loading the missions failed.
        val history = runBlocking { MissionRepository(owner, 0).getMissions(0, 10) as Success }
        val id = ((history.value as List<*>).single() as app.mission.Mission).id!!

        val viewModel = MissionHistoryDetailsViewModel(TicketQueryService(owner, 1))
        viewModel.loadMissionHistoryDetails(id)
        var model: MissionHistoryDetailsModel? = null
        // This allows up to 500 rounds of idling plus a 10 ms sleep, so at least five seconds.
        // Once a model has been read, the remaining rounds do nothing. If none is read, model
        // stays null and the first !! below fails.
        repeat(500) {
            if (model == null) {
                shadowOf(Looper.getMainLooper()).idle()
                model = viewModel.state.value.model ?: run { Thread.sleep(10); null }
            }
        }
        assertEquals(1500, model!!.rewardPoints)
        assertEquals("Invite your friends", model!!.title)
        assertEquals("Three friends sign up with your referral code.", model!!.description)
    }
}
