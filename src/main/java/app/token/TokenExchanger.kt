package app.token

import app.core2.ProviderHelpers
import app.result.Failure
import app.result.Result2
import app.result.Success
import auth2.ApiErrorHandler
import com.selvinor.base_remote.refresh_token.dto.RefreshTokenRequest
import com.selvinor.base_remote.refresh_token.dto.RefreshTokenResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Trades an expired access token and its refresh token for a new pair. It has its own client
 * without the auth interceptor, since that interceptor is what calls it.
 */
class TokenExchanger(private val errorHandler: ApiErrorHandler) {

    interface RefreshTokenApi {
        @POST("auth/v1/refresh-token")
        suspend fun refreshToken(@Body request: RefreshTokenRequest): Response<RefreshTokenResponse>
    }

    private val api: RefreshTokenApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("selvinor.backend.url", "https://api.backend.example/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(RefreshTokenApi::class.java)
    }

    /** Success holds the new (access token, refresh token) pair. */
    suspend fun exchange(token: Any?, refreshToken: String?): Result2 = errorHandler.callSafely {
        val response = api.refreshToken(RefreshTokenRequest(token?.toString(), refreshToken))
        val body = response.body()
        if (response.isSuccessful && body?.token != null && body.refreshToken != null) {
            Success(Pair(body.token, body.refreshToken))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
