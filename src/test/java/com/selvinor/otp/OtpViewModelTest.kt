package com.selvinor.otp

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.account.AccountSyncer
import app.account.AppStateRepository
import app.account.ChangePhoneInteractor
import app.account.ProfileInfoProvider
import app.account3.AccountApi
import app.account3.DiagnosticsBundle
import app.account3.PushTokenStandIn
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import app.otp.OtpRequiredData
import app.compose.OtpUiState
import app.verify.otp.OtpSendFlow
import app.verify.otp.OtpSendWithChannelFlow
import auth2.ApiErrorHandler
import backend.BackendServer
import com.selvinor.account_data.dto.OtpRequest
import config.ConfigStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import otp.OtpVerifyFlow
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The OTP step of logging in: a wrong code shows the server's error and signs nothing in (the right
 * code, typed on the OTP screen, is OtpActivityTest's); after three wrong codes the screen shows that too many were
 * tried, and the code sent no longer signs in; with the backend out of reach, a code typed shows an error and the
 * screen stops loading.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private val api: AccountApi = Retrofit.Builder().baseUrl(server.url)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(OkHttpClient())
        .build()
        .create(AccountApi::class.java)

    private val store = ConfigStore(PreferenceDataStoreFactory.create {
        File(RuntimeEnvironment.getApplication().filesDir, "${UUID.randomUUID()}.preferences_pb")
    })

    private val viewModel = run {
        val bundle = DiagnosticsBundle(api, PushTokenStandIn(), ApiErrorHandler())
        val repository = CompositeTask(store, RuntimeEnvironment.getApplication())
        val accounts = AccountSyncer(repository, 0)
        OtpViewModel(
            OtpSendFlow(bundle, accounts),
            OtpSendWithChannelFlow(bundle, accounts),
            OtpVerifyFlow(bundle, repository),
            ChangePhoneInteractor(bundle, repository, accounts),
            ProfileTracker(
                accounts, ProfileInfoProvider(repository, 0), accounts, ProfileInfoProvider(repository, 1),
                AppStateRepository(repository, 2), AppStateRepository(repository, 2)
            ),
            accounts,
        )
    }

    /** Types [otp] as the screen does and waits until the view model has the answer. */
    private fun enter(phone: String, otp: String, answered: (OtpUiState) -> Boolean) {
        viewModel.ticketInfo = OtpRequiredData(email = null, msisdn = phone, otpType = "SMS", isNewAccount = false)
        viewModel.onOtpEntered(otp, false)
        val deadline = System.currentTimeMillis() + 10_000
        while (!answered(viewModel.uiState.value) || viewModel.uiState.value.loadingEvent) {
            check(System.currentTimeMillis() < deadline) { "no answer" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aWrongOtpShowsTheServerErrorAndSignsNothingIn() = runBlocking {
        val phone = "6281200003333"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val wrong = if (server.accounts.lastOtp(phone) == "000000") "111111" else "000000"

        enter(phone, wrong) { it.handleGenericErrorEvent != null }

        assertEquals("ValidationException", viewModel.uiState.value.handleGenericErrorEvent?.title)
        assertEquals(false, viewModel.uiState.value.goToHomeEvent.first)
        assertNull(store.getString("AUTHORIZATION", null))
    }

    @Test
    fun afterThreeWrongCodesTheCodeSentNoLongerSignsIn() = runBlocking {
        val phone = "6281200003334"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val sent = server.accounts.lastOtp(phone)!!
        val wrong = if (sent == "000000") "111111" else "000000"

        repeat(2) {
            enter(phone, wrong) { it.handleGenericErrorEvent != null }
            assertEquals("ValidationException", viewModel.uiState.value.handleGenericErrorEvent?.title)
            // Closing the error dialog clears it, as the screen does.
            viewModel.handleOtpError(null)
        }
        enter(phone, wrong) { it.handleGenericErrorEvent != null }
        assertEquals("TooManyOtpException", viewModel.uiState.value.handleGenericErrorEvent?.title)
        assertEquals("Too many wrong OTPs, please request a new one", viewModel.uiState.value.handleGenericErrorEvent?.message)

        viewModel.handleOtpError(null)
        enter(phone, sent) { it.handleGenericErrorEvent != null }
        assertEquals(false, viewModel.uiState.value.goToHomeEvent.first)
        assertNull(store.getString("AUTHORIZATION", null))
    }

    @Test
    fun withTheBackendOutOfReachACodeTypedShowsAnError() = runBlocking {
        val phone = "6281200003335"
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val sent = server.accounts.lastOtp(phone)!!
        server.stop()

        enter(phone, sent) { it.handleOtpErrorEvent != null || it.handleGenericErrorEvent != null }

        assertEquals(false, viewModel.uiState.value.goToHomeEvent.first)
        assertNull(store.getString("AUTHORIZATION", null))
    }
}
