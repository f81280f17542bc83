/*
 * Exercises the session clearer, built from the app's own component, against a local backend
 * server. A member signs in by OTP and the token is stored on the device, then clearing with a
 * reason is checked on both sides. A success must remove the server session and account and empty
 * the stored token. A refused reason or a stopped server must leave both in place.
 */
package app.session.clear

import app.account.AppStateRepository
import app.core2.AppComponent
import app.result.Failure
import app.result.Success
import backend.BackendServer
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import app.error.NoInternetError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Deleting the account with a reason: the backend deletes it and the app signs out; a reason the backend refuses,
 * or a backend out of reach, leaves the account and the session as they were.
 */
@RunWith(RobolectricTestRunner::class)
class SessionClearerTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /**
     * The backend URL property is set inside the lazy block, so it is in place before the app
     * component is first read by any test.
     */
    private val component by lazy {
        System.setProperty("selvinor.backend.url", server.url)
        (RuntimeEnvironment.getApplication() as SelvinorApplication).appComponent.generatedComponent() as AppComponent
    }

    private val clearer by lazy { SessionClearer(component.userApiClient(), component.clearAllSessionUseCase()) }

    /**
     * Requests an OTP, authenticates with the phone and the server's last OTP joined by '#', and
     * saves the token so the clearer acts on a signed-in app.
     */
    private suspend fun signIn(phone: String): String {
        val api = component.userApiClient().payload
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token!!
        component.dataSource().saveAuthorization(token)
        return token
    }

    /**
     * Reads the stored authorization back; an empty string means the app is signed out.
     */
    private suspend fun storedToken() = AppStateRepository(component.dataSource(), 0).queryState()

    @Test
    fun theAccountIsDeletedAndTheAppSignedOut() = runBlocking {
        val token = signIn("6281200008888")

        assertTrue(clearer.clearSession("NOT_USING", "") is Success)

        assertNull(server.accounts.session(token))
        assertTrue(server.accounts.all().none { it.msisdn == "6281200008888" })
        // The clearer's success also emptied the device's stored token, not just the server's
        // session.
        assertEquals("", storedToken())
    }

    @Test
    fun anOtherReasonWithNoWordsIsRefusedAndNothingChanges() = runBlocking {
        val token = signIn("6281200009999")

        val result = clearer.clearSession("OTHER", " ")

        assertTrue(result is Failure)
        assertNotNull(server.accounts.session(token))
        assertEquals(token, storedToken())
    }

    @Test
    fun withTheBackendOutOfReachNothingChanges() = runBlocking {
        val token = signIn("6281200009998")
        // Stopping the server before the call makes the request fail to connect, which the clearer
        // reports as NoInternetError.
        server.stop()

        val result = clearer.clearSession("NOT_USING", "")

        assertEquals(NoInternetError, (result as Failure).reason)
        assertEquals(token, storedToken())
    }
}
