package auth2

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.UserHandle
import app.account3.AccountApi
import app.core2.AppComponent
import backend.BackendServer
import backend.stopApp
import com.selvinor.SelvinorApplication
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import config.ConfigStore
import fonts.FontLoader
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
        val started = recordStartedActivities()

        assertEquals(401, accounts.getAccountDetails().code())

        // A failed exchange alone keeps the refresh token; clearing the session drops it too.
        assertNull(store.getString("AUTHORIZATION", null))
        assertNull(store.getString("REFRESH_TOKEN", null))
        // Then onboarding opens as a new task, told the session ran out.
        val onboarding = started.single()
        assertEquals("com.selvinor.on_boarding.OnBoardingActivity", onboarding.component?.className)
        assertTrue(onboarding.getBooleanExtra("IsUnauthorized", false))
        assertTrue(onboarding.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /**
     * The intents the interceptor's task stack starts. Robolectric records no startActivities() from the app
     * context, so the interceptor's own context (the app's, as its DI gave it) is wrapped to note them.
     */
    private fun recordStartedActivities(): MutableList<Intent> {
        val started = mutableListOf<Intent>()
        val interceptor = (component.okHttpClientProvider.get() as OkHttpClient).interceptors.filterIsInstance<AuthInterceptor>().single()
        val holder = AuthInterceptor::class.java.getDeclaredField("appContext").apply { isAccessible = true }.get(interceptor) as FontLoader
        holder.context = object : ContextWrapper(app) {
            override fun startActivities(intents: Array<Intent>, options: Bundle?) { started += intents }
            override fun startActivitiesAsUser(intents: Array<Intent>, options: Bundle?, userHandle: UserHandle): Int {
                started += intents
                return 0
            }
        }
        return started
    }
}
