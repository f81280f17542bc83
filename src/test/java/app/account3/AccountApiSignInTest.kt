package app.account3

import app.core2.AppComponent
import backend.BackendServer
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * Signing in by phone: the app's AccountApi, from the app's own DI component and Retrofit, asks the backend for an
 * OTP, then signs in with it.
 */
@RunWith(RobolectricTestRunner::class)
class AccountApiSignInTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    /** The AccountApi as the app builds it: its component's Retrofit, which reads the base-URL setting. */
    private fun accountApi(): AccountApi {
        val app = RuntimeEnvironment.getApplication() as SelvinorApplication
        val component = app.appComponent.generatedComponent() as AppComponent
        return (component.retrofitProvider.get() as Retrofit).create(AccountApi::class.java)
    }

    @Test
    fun signsInWithTheOtpSentToThePhone() = runBlocking {
        System.setProperty("selvinor.backend.url", server.url)
        val api = accountApi()
        val phone = "6281234567890"

        // As the app's OtpSendFlow asks: the number, the channel, the OS.
        val sent = api.signInWithOtp(OtpRequest(phone, "WHATSAPP", "ANDROID", null))
        assertTrue(sent.isSuccessful)
        assertEquals(phone, sent.body()!!.msisdn)
        assertEquals(true, sent.body()!!.newAccount)
        val otp = server.accounts.lastOtp(phone)!!

        // As the app's AccountRequestLambda signs in: "number#otp" as the username.
        val signedIn = api.authenticate(AuthenticateRequest("$phone#$otp", "", null))
        assertTrue(signedIn.isSuccessful)
        val token = signedIn.body()!!.token!!
        assertEquals(phone, server.accounts.session(token)?.msisdn)
        assertTrue(signedIn.body()!!.refreshToken!!.isNotEmpty())
    }
}
