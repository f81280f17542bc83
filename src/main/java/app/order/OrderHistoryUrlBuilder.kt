/*
 * Builds the order-history URL only when the config call succeeds, adding its success value as the
 * singleUseToken query parameter; a failure is returned as is, without checking the environment or
 * language.
 */
package app.order

import app.account.SignupActions
import app.db.statements.CompositeTask
import app.account.RemoteCaller
import app.result.Failure
import app.result.Result2
import app.result.Success

class OrderHistoryUrlBuilder(
    val platformRepository: CompositeTask,
    val configRepository: RemoteCaller,
    val languageRepository: SignupActions
) {
    suspend fun buildUrl(): Result2 {
        return when (val result = configRepository.awaitResult()) {
            is Success -> {
            val isProduction = platformRepository.isProduction()
            val baseUrl= if (isProduction) "https://order.example" else "https://order-staging.example"
            // Only English is passed through; every other language falls back to "id".
            val url = StringBuilder(baseUrl)
                .append("/${if ((languageRepository.lookup()) == "en") (languageRepository.lookup() as String) else "id"}/")
                .append("wuzz-order-history")
                .append("?singleUseToken=${result.value}")
                .toString()
            Success(url) }
            is Failure -> result
        }
    }
}
