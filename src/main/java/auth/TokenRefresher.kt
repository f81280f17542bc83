package auth

import app.account.AppStateRepository
import app.db.statements.CompositeTask
import config.ConfigStore
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.token.TokenExchanger

class TokenRefresher(
    private val apiService: TokenExchanger,
    private val appState: AppStateRepository,
    private val sharedPrefService: CompositeTask,
) {
    suspend fun refreshSession(): Result2 {
        val currentToken = appState.queryState()
        // The cast throws if the store is not a ConfigStore. A missing refresh token is passed on
        // as null.
        val refreshToken = (sharedPrefService.first as ConfigStore).getString("REFRESH_TOKEN", null)

        return when (val result = apiService.exchange(currentToken, refreshToken)) {
            is Success -> {
                val (newAccessToken, newRefreshToken) = result.value as Pair<*, *>
                // Both new tokens are stored before success is returned.
                sharedPrefService.saveAuthorization(newAccessToken as String)
                sharedPrefService.saveRefreshToken(newRefreshToken as String)
                Success(newAccessToken)
            }

            is Failure -> {
                // Clear the stored authorization when the exchange fails
                sharedPrefService.saveAuthorization(null)
                // Only the authorization is cleared; the old refresh token stays stored.
                Failure(result.reason)
            }
        }
    }
}
