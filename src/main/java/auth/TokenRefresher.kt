package auth

import app.account.AppStateRepository
import app.db.statements.CompositeTask
import app.prefs.PreferenceStore
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.token.TokenExchanger

internal class TokenRefresher(
    private val apiService: TokenExchanger,
    private val appState: AppStateRepository,
    private val sharedPrefService: CompositeTask,
) {
    suspend fun refreshSession(): Result2<String> {
        val currentToken = appState.queryState()
        // The cast throws if preferences is not a PreferenceStore. A missing refresh token is
        // passed on as null.
        val refreshToken = (sharedPrefService.preferences as PreferenceStore).fetch("REFRESH_TOKEN", null)

        return when (val result: Result2<Pair<String, String>> = apiService.exchange(currentToken, refreshToken)) {
            is Success -> {
                val (newAccessToken, newRefreshToken) = result.value
                // Both new tokens are stored before success is returned.
                sharedPrefService.storeAuthorization(newAccessToken)
                sharedPrefService.storeRefreshToken(newRefreshToken)
                Success(newAccessToken)
            }

            is Failure -> {
                // Clear the stored authorization when the exchange fails
                sharedPrefService.storeAuthorization(null)
                // Only the authorization is cleared; the old refresh token stays stored.
                Failure(result.reason)
            }
        }
    }
}
