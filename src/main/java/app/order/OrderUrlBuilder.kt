package app.order

import app.account.RemoteCaller
import app.account.SignupActions
import app.db.statements.CompositeTask
import app.error.ErrorInfo
import app.result.Failure
import app.result.Result2
import app.result.Success
import dob.point.media.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The Wuzz registration page on the order site, opened signed in: [configRepository] hands out the account's
 * single-use token (label 3), [languageRepository] the app language ("en" stays, any other becomes "id").
 */
class OrderUrlBuilder(
    val platformRepository: CompositeTask,
    val configRepository: RemoteCaller,
    val languageRepository: SignupActions
) {
    private var token: Any? = null

    /** Asks for a fresh single-use token: one Success with it, or one Error with the service's text. */
    fun getOrderUrl(): Flow<Result<String>> = flow {
        when (val result = configRepository.awaitResult()) {
            is Success -> { token = result.value; emit(Result.Success(result.value.toString())) }
            is Failure -> emit(Result.Error((result.reason as? ErrorInfo)?.message, (result.reason as? ErrorInfo)?.message))
        }
    }

    /** The registration page with the token [getOrderUrl] last gave. */
    suspend fun createRegisterUrl(): String {
        val baseUrl = if (platformRepository.isProduction()) "https://order.example" else "https://order-staging.example"
        val language = if (languageRepository.lookup() == "en") "en" else "id"
        return "$baseUrl/$language/wuzz-registration?singleUseToken=$token"
    }

    /** Both steps at once: the registration page, or the reason there is none. */
    suspend fun build(): Result2 = when (val result = configRepository.awaitResult()) {
        is Success -> { token = result.value; Success(createRegisterUrl()) }
        is Failure -> result
    }
}
