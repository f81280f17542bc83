package com.selvinor.login

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.account.AccountSyncer
import app.account.AppStateRepository
import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.account3.AccountApi
import app.account3.DiagnosticsBundle
import app.account3.PushTokenStandIn
import app.analytics.ProfileTracker
import app.db.statements.CompositeTask
import app.location2.QrCodeWriter
import app.verify.otp.OtpSendFlow
import app.verify.otp.ValidationException
import auth2.ApiErrorHandler
import backend.BackendServer
import config.ConfigStore
import dispatch.Dispatcher
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import session.ClearAllSessionUseCase

/**
 * Logging in with a phone number: a number the backend refuses shows its validation error and stays
 * (a number that gets its OTP, sent from the login screen, is LoginActivityTest's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {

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
        LoginViewModel(
            SignupActions(repository, 3),
            ConfigValueProvider(repository, 10),
            QrCodeWriter(21),
            OtpSendFlow(bundle, accounts),
            ProfileTracker(
                accounts, ProfileInfoProvider(repository, 0), accounts, ProfileInfoProvider(repository, 1),
                AppStateRepository(repository, 2), AppStateRepository(repository, 2)
            ),
            ClearAllSessionUseCase(ProfileInfoProvider(repository, 0), SignupActions(repository, 3), repository, Dispatcher()),
        )
    }

    @Test
    fun aRefusedNumberShowsTheValidationErrorAndStays() = runBlocking {
        viewModel.submitPhone("12")

        assertFalse(viewModel.uiState.value.goToOtp)
        assertEquals(ValidationException::class.java, viewModel.uiState.value.handleError?.javaClass)
        assertNull(viewModel.uiState.value.handleGenericError)
        assertFalse(viewModel.uiState.value.isLoading)
    }
}
