package com.selvinor.user_loyalty.ui.mission.details

import backend.retrofit
import backend.signIn
import android.app.Application
import android.os.Looper
import app.error.OtherError
import app.loyalty.api.LoyaltyApi
import app.mission.MissionRepository
import app.mission.TicketQueryService
import app.mission.detail.MissionTaskModel
import auth2.ApiErrorHandler
import backend.BackendServer
import core.LoyaltySource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The mission details screen's view model, built as the DI builds it, loads a mission from the
 * backend stand-in into its state; an unknown mission sets only the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissionDetailsViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun signIn(phone: String): LoyaltySource =
        LoyaltySource(server.retrofit(server.signIn(phone)).create(LoyaltyApi::class.java), ApiErrorHandler())

    /** Runs the main looper until [read] gives a value (the view model's coroutines resume there). */
    private fun <T> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("state never changed")
    }

    @Test
    fun loadsAMissionAndReportsAnUnknownOne() {
        val source = signIn("6281900000000")
        val viewModel = MissionDetailsViewModel(MissionRepository(source, 0), TicketQueryService(source, 0))

        viewModel.loadMissionDetails(2)
        val model = await { viewModel.state.value.model }
        assertEquals("Invite your friends", model.title)
        assertEquals(1500, model.points)
        assertEquals(listOf(MissionTaskModel(0, 3, "Friends who used your code", false, false)), model.tasks)

        viewModel.loadMissionDetails(99)
        assertEquals(OtherError("Mission not found"), await { viewModel.state.value.isError })
        assertEquals(model, viewModel.state.value.model)
    }
}
