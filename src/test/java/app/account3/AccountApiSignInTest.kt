package app.account3

import android.app.Application
import backend.BackendServer
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.URL

/**
 * Signing in by phone: the app's AccountApi asks the backend for an OTP, then signs in with it. Only the network
 * path runs here, so a plain Application stands in for the app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountApiSignInTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("selvinor.backend.url")
    }

    /**
     * The Retrofit instance as the app's ServiceFactory (binding 2, not in the build yet) builds it: the base URL
     * from its setting, the Moshi converter over the DTOs' generated adapters, an OkHttp client.
     */
    private fun accountApi(): AccountApi = Retrofit.Builder()
        .baseUrl(URL(System.getProperty("selvinor.backend.url", "https://api.backend.example/")))
        .addConverterFactory(MoshiConverterFactory.create())
        .client(OkHttpClient())
        .build()
        .create(AccountApi::class.java)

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
