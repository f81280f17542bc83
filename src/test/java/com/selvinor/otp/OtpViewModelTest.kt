package com.selvinor.otp

import android.app.Application
import android.os.Looper
import app.account.ChangePhoneInteractor
import app.otp.OtpRequiredData
import app.compose.OtpUiState
import app.verify.otp.OtpSendFlow
import app.verify.otp.OtpSendWithChannelFlow
import backend.AccountPieces
import backend.BackendServer
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import otp.OtpVerifyFlow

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

    private val pieces = AccountPieces(server)
    private val api = pieces.api
    private val store = pieces.store

    private val viewModel = with(pieces) {
        OtpViewModel(
            OtpSendFlow(bundle, accounts),
            OtpSendWithChannelFlow(bundle, accounts),
            OtpVerifyFlow(bundle, repository),
            ChangePhoneInteractor(bundle, repository, accounts),
            profileTracker(),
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
