/*
 * Drives LoginViewModel directly against a BackendServer and checks what its uiState holds once
 * submitPhone returns. The view model is built from the repository, bundle and accounts of an
 * AccountPieces over that server. The server starts when the test instance is built and is stopped
 * after each test, so every test gets a fresh one.
 */
package com.selvinor.login

import android.app.Application
import app.account.ConfigValueProvider
import app.account.ProfileInfoProvider
import app.account.SignupActions
import app.location2.QrCodeWriter
import app.verify.otp.OtpSendFlow
import app.verify.otp.ValidationException
import backend.AccountPieces
import backend.BackendServer
import dispatch.Dispatcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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

    private val pieces = AccountPieces(server)

    /**
     * with(pieces) lets repository, bundle, accounts and profileTracker resolve on the
     * AccountPieces. SignupActions is built twice over the same repository: once for the view
     * model and once inside ClearAllSessionUseCase.
     */
    private val viewModel = with(pieces) {
        LoginViewModel(
            SignupActions(repository, 3),
            ConfigValueProvider(repository, 10),
            QrCodeWriter(21),
            OtpSendFlow(bundle, accounts),
            profileTracker(),
            ClearAllSessionUseCase(ProfileInfoProvider(repository, 0), SignupActions(repository, 3), repository, Dispatcher()),
        )
    }

    @Test
    fun aRefusedNumberShowsTheValidationErrorAndStays() = runBlocking {
        // The assertions below read uiState right after this call, with no idling, so the refusal
        // must already be in the state when it returns.
        viewModel.submitPhone("12")

        assertFalse(viewModel.uiState.value.goToOtp)
        // Comparing javaClass pins the exact class, so a subclass of ValidationException would
        // fail here.
        assertEquals(ValidationException::class.java, viewModel.uiState.value.handleError?.javaClass)
        assertNull(viewModel.uiState.value.handleGenericError)
        assertFalse(viewModel.uiState.value.isLoading)
    }
}
