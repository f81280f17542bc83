package app.account

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.account3.AccountApi
import app.account3.DiagnosticsBundle
import app.account3.PushTokenStandIn
import app.db.statements.CompositeTask
import app.error.OtherError
import app.result.Failure
import app.result.Success
import auth2.ApiErrorHandler
import backend.BackendServer
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import config.ConfigStore
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The account tab's refresh: the signed-in account is fetched from the backend stand-in and its
 * profile stored on the device; a session the server does not know is a failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRefresherTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own started server,
     * stopped again in stopServer.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /** The account calls as the app makes them, signed in with [token] when there is one. */
    private fun bundle(token: String?): DiagnosticsBundle {
        // With a null token no authorization header is sent; signIn depends on this, since it has
        // no session yet.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) request.header("authorization", "Bearer $token")
            chain.proceed(request.build())
        }.build()
        val api = Retrofit.Builder().baseUrl(server.url)
            .addConverterFactory(MoshiConverterFactory.create())
            .client(client)
            .build()
            .create(AccountApi::class.java)
        return DiagnosticsBundle(api, PushTokenStandIn(), ApiErrorHandler())
    }

    private fun platformRepository(): CompositeTask {
        val context: Context = RuntimeEnvironment.getApplication()
        // A random file name per call keeps each test's store empty at the start and away from
        // every other test's store.
        val dataStore = PreferenceDataStoreFactory.create {
            File(context.filesDir, "${UUID.randomUUID()}.preferences_pb")
        }
        return CompositeTask(ConfigStore(dataStore), context)
    }

    /**
     * Asks for an OTP, reads the code the server recorded for that number, then authenticates with
     * phone and code joined by '#'; any missing piece fails the test through !!.
     */
    private suspend fun signIn(phone: String): String {
        val api = bundle(null).payload
        api.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val otp = server.accounts.lastOtp(phone)!!
        return api.authenticate(AuthenticateRequest("$phone#$otp", "", null)).body()!!.token!!
    }

    @Test
    fun storesTheSignedInAccount() = runBlocking {
        val token = signIn("6281200001111")
        val repository = platformRepository()

        // Only a valid session is used here; the refresh goes through SignupActions, which writes
        // into the same repository checked below.
        val result = AccountRefresher(bundle(token), SignupActions(repository, 0)).refreshAccount()

        assertEquals("6281200001111", ((result as Success).value as Account2).msisdn)
        // getString falls back to "" when the key is absent, so this match proves the phone number
        // was written.
        assertEquals("6281200001111", repository.holder.getString("PHONENUMBER", ""))
    }

    @Test
    fun anUnknownSessionIsAFailureAndStoresNothing() = runBlocking {
        val repository = platformRepository()

        // A token the server never issued, so the account fetch is refused.
        val result = AccountRefresher(bundle("not-a-session"), SignupActions(repository, 0)).refreshAccount()

        assertTrue((result as Failure).reason is OtherError)
        // Still the "" default: the failed refresh wrote nothing under PHONENUMBER.
        assertEquals("", repository.holder.getString("PHONENUMBER", ""))
    }
}
