package com.selvinor.user_loyalty.ui.mission.details

import android.app.Application
import android.os.Looper
import app.account3.AccountApi
import app.error.OtherError
import app.loyalty.api.LoyaltyApi
import app.mission.MissionRepository
import app.mission.TicketQueryService
import app.mission.detail.MissionTaskModel
import auth2.ApiErrorHandler
import backend.BackendServer
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import core.LoyaltySource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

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

    private fun signIn(phone: String): LoyaltySource = runBlocking {
        val accounts = Retrofit.Builder().baseUrl(server.url).addConverterFactory(MoshiConverterFactory.create()).build()
            .create(AccountApi::class.java)
        accounts.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = accounts.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token
        val api = Retrofit.Builder().baseUrl(server.url).addConverterFactory(MoshiConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("authorization", "Bearer $token").build())
            }.build())
            .build().create(LoyaltyApi::class.java)
        LoyaltySource(api, ApiErrorHandler())
    }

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
