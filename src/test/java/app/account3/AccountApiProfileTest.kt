package app.account3

import android.app.Application
import backend.BackendServer
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.DeleteAccountRequest
import com.selvinor.account_data.dto.EditProfileRequest
import com.selvinor.account_data.dto.OtpRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Editing the profile and deleting the account through the app's AccountApi, signed in as the app's AuthInterceptor
 * signs its calls (the bearer token); only the network path runs, so a plain Application stands in for the app's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountApiProfileTest {

    private val server = BackendServer().start()
    private var token: String? = null

    @After
    fun stopServer() = server.stop()

    private val api: AccountApi = Retrofit.Builder()
        .baseUrl(server.url)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            token?.let { request.header("authorization", "Bearer $it") }
            chain.proceed(request.build())
        }.build())
        .build()
        .create(AccountApi::class.java)

    private suspend fun signIn(phone: String): Int {
        val sent = api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null)).body()!!
        token = api.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token
        return sent.id!!
    }

    @Test
    fun editsTheProfileThenDeletesTheAccount() = runBlocking {
        val phone = "6281234567890"
        val firstId = signIn(phone)

        val edited = api.editProfile(EditProfileRequest(firstId.toLong(), "Ann Lee", "1990-04-01", phone, null, null, "SMS", null))
        assertEquals("Ann Lee", edited.body()!!.fullName)
        assertEquals(false, api.getAccountDetails().body()!!.newAccount)

        // An unknown reason is refused and leaves the account; a listed one deletes it and ends its session.
        assertEquals(400, api.deleteAccount(DeleteAccountRequest("", "")).code())
        val reason = api.getDeleteAccountReasons().body()!!.first()!!.value
        assertEquals(200, api.deleteAccount(DeleteAccountRequest(reason, "")).code())
        assertEquals(401, api.getAccountDetails().code())

        // The number signs in again as a new account.
        assertNotEquals(firstId, signIn(phone))
        val details = api.getAccountDetails().body()!!
        assertTrue(details.newAccount!!)
        assertEquals(null, details.fullName)
    }
}
