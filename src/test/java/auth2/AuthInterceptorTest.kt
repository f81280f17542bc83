package auth2

import app.account3.AccountApi
import app.core2.AppComponent
import backend.BackendServer
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import config.ConfigStore
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * An expired session through the app's own API client (the DI component's OkHttp client with its auth
 * interceptor) against the backend stand-in: a 401 is answered by trading the stored refresh token for a new pair
 * and sending the call again; when the refresh token is refused too, the whole session is cleared (the caller is
 * then sent to onboarding).
 */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {

    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication() as SelvinorApplication
    private val component = app.generatedComponent() as AppComponent
    private val store = component.configStoreProvider.get() as ConfigStore

    init {
        System.setProperty("selvinor.backend.url", server.url)
    }

    @After
    fun stopServer() = server.stopApp()

    private val accounts: AccountApi = Retrofit.Builder()
        .baseUrl(server.url)
        .addConverterFactory(MoshiConverterFactory.create())
        .client(component.okHttpClientProvider.get() as OkHttpClient)
        .build()
        .create(AccountApi::class.java)

    /** Signs in as the app does and stores the session's tokens; the access token is then made stale. */
    private fun signInWithStaleToken(phone: String): String = runBlocking {
        accounts.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
        val session = accounts.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!
        store.putString("AUTHORIZATION", "Bearer stale-token")
        store.putString("REFRESH_TOKEN", session.refreshToken)
        session.token!!
    }

    @Test
    fun refreshesTheExpiredTokenAndRetries() = runBlocking {
        val old = signInWithStaleToken("6281200000011")

        val response = accounts.getAccountDetails()

        assertEquals(200, response.code())
        assertEquals("6281200000011", response.body()!!.msisdn)
        val renewed = store.getString("AUTHORIZATION", null)!!
        assertNotEquals(old, renewed)
        assertTrue(server.accounts.session(renewed) != null)
    }

    @Test
    fun refusedRefreshClearsTheWholeSession() = runBlocking {
        signInWithStaleToken("6281200000012")
        store.putString("REFRESH_TOKEN", "refused-token")

        assertEquals(401, accounts.getAccountDetails().code())

        // A failed exchange alone keeps the refresh token; clearing the session drops it too.
        assertNull(store.getString("AUTHORIZATION", null))
        assertNull(store.getString("REFRESH_TOKEN", null))
    }
}
