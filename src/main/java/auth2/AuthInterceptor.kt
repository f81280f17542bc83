/*
 * An OkHttp interceptor that adds device id, bearer token, app version and language headers to
 * each request except those to the helpdesk host. It blocks the network thread to read these
 * values from suspending providers. On a 401 from any URL other than v1/authenticate, it refreshes
 * the token under a mutex and retries once. It clears the session and opens the onboarding screen
 * when there is no refresh token or the refresh yields no token.
 */
package auth2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Response
import session.ClearAllSessionUseCase
import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions
import fonts.FontLoader
import app.result.Failure
import app.result.Success
import auth.TokenRefresher
import android.app.TaskStackBuilder
import android.content.Intent

class AuthInterceptor(
    private val deviceIdProvider: ProfileInfoProvider,
    private val languageProvider: SignupActions,
    private val tokenProvider: AppStateRepository,
    private val sessionClearer: TokenRefresher,
    private val refreshTokenStore: ProfileInfoProvider,
    private val refreshService: ClearAllSessionUseCase,
    private val appContext: FontLoader,
    appStateRepository: AppStateRepository,
) : Interceptor {

    /**
     * This flag ensures that concurrent 401s run the session clear and onboarding launch only
     * once; it is volatile because the reset at the end of showOnboarding happens outside the
     * lock.
     */
    @Volatile
    private var onboardingInProgress = false
    /**
     * The mutex serializes refreshes, so parallel 401s do not each call refreshSession.
     */
    private val refreshMutex = Mutex()

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val url = originalRequest.url.toString()

        // Matching requests pass through without any of the added headers.
        val regex = Regex("helpdesk.zendesk.example")
        if (regex.containsMatchIn(url)) {
            return chain.proceed(originalRequest)
        }
        val requestBuilder = originalRequest.newBuilder()
        // intercept is synchronous, so runBlocking blocks the OkHttp thread until the suspending
        // read finishes.
        requestBuilder.header(
            "X-API-DeviceId",
            runBlocking(Dispatchers.IO) { deviceIdProvider.fetchInfo() as String }
        )

        val accessToken = runBlocking(Dispatchers.IO) {
            tokenProvider.queryState() as String?
        }
        // Without a stored token, the request is sent with no authorization header.
        if (accessToken != null){
            requestBuilder.header(
                "authorization",
                "Bearer $accessToken",
                )
        }


        requestBuilder.header(
            "X-App-Version",
            "Android/4.38.0"
        )
        var language = runBlocking(Dispatchers.IO) { languageProvider.lookup() as String }
        // Two-letter codes are widened to region tags, for example "en" becomes "en-US"; any other
        // value is sent unchanged.
        if (language == "in") language = "in-ID"
        else if (language == "en") language = "en-US"
        requestBuilder.header("Accept-Language",language)

        var response = chain.proceed(requestBuilder.build())
        if (response.code == 401) {
            // A 401 from authentication is returned as is, with no refresh attempt and no
            // onboarding.
            if (url.contains("v1/authenticate")) {
                return@intercept response
            } else {
                val refresh = runBlocking(Dispatchers.IO) {
                    refreshTokenStore.fetchInfo() as String?
                }
                if (!refresh.isNullOrEmpty()) {
                    val newAccessToken = runBlocking(Dispatchers.IO) {
                        // The token this request was sent with is passed so that
                        // refreshAccessToken can tell whether another request has already replaced
                        // it.
                        refreshAccessToken(accessToken)
                    }
                    if (newAccessToken != null) {
                        // OkHttp requires the earlier response to be closed before chain.proceed
                        // is called again.
                        response.body?.close()
                        requestBuilder.removeHeader("authorization")
                        requestBuilder.header(
                            "authorization",
                            "Bearer $newAccessToken",
                        )
                        // Only one retry is made; if it also returns 401, that response is
                        // returned unchanged.
                        response = chain.proceed(requestBuilder.build())

                    } else {
                        // In both onboarding branches, the original 401 response is still returned
                        // to the caller.
                        runBlocking { showOnboarding() }
                    }
                } else {
                    runBlocking { showOnboarding() }
                }
            }
        }

        return response
    }

    /**
     * Example: two requests sent with token A both get a 401; the first refreshes to B, then the
     * second takes the lock, reads B, and returns B without calling refreshSession.
     */
    private suspend fun refreshAccessToken(expiredToken: String?): String? {

        return refreshMutex.withLock {
            val currentToken = tokenProvider.queryState() as String?

            // Another request already replaced the expired token while this one waited for the lock.
            if (currentToken != expiredToken) {
                return@withLock currentToken
            }

            when (val result = sessionClearer.refreshSession()) {
                is Success -> {
                    // A Success carrying null also yields null, which leads the caller to
                    // onboarding.
                    result.value as String?
                }
                is Failure -> {
                    null
                }
            }
        }
    }

    private suspend fun showOnboarding() {
        // The check and the set happen together under the lock, so only the first caller continues
        // and later callers return at once.
        synchronized(this) {
            if (onboardingInProgress) {
                return
            }

            onboardingInProgress = true
        }

        refreshService.execute()

        val context = appContext.context
        val stackBuilder = TaskStackBuilder.create(context)
        // The screen is named, so the network layer does not depend on the onboarding screen's class.
        val intent = Intent().setClassName(context, "com.selvinor.on_boarding.OnBoardingActivity")
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK with it removes the
        // existing task so onboarding becomes the only screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("IsUnauthorized", true)
        stackBuilder.addNextIntentWithParentStack(intent)
        stackBuilder.startActivities()

        // The flag is reset so that a later 401 can trigger onboarding again.
        onboardingInProgress = false
    }

}
