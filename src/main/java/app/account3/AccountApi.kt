/*
 * Declares the account endpoints as a Retrofit interface. Each suspend method performs one HTTP
 * call against a path relative to the client's base URL and returns a Retrofit Response, so a
 * non-2xx status comes back as a value rather than an exception. Callers check isSuccessful
 * themselves and read either body() or errorBody(). Most return types wrap a nullable body, so a
 * successful response may still carry no data.
 */
package app.account3

import com.selvinor.account_data.dto.AccountDetailsDto
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.AuthenticateResponse
import com.selvinor.account_data.dto.CheckEmailActiveResponse
import com.selvinor.account_data.dto.DeleteAccountReasonDto
import com.selvinor.account_data.dto.DeleteAccountRequest
import com.selvinor.account_data.dto.EditProfileRequest
import com.selvinor.account_data.dto.EditProfileResponse
import com.selvinor.account_data.dto.GetSingleUseTokenResponse
import com.selvinor.account_data.dto.OtpRequest
import com.selvinor.account_data.dto.PostAgreeWuzzQrOutTncResponse
import com.selvinor.account_data.dto.RegisterMessagingTokenRequest
import com.selvinor.account_data.dto.SsoOtpRequest
import com.selvinor.account_data.dto.SsoRequest
import com.selvinor.account_data.dto.SsoUserResponse
import com.selvinor.account_data.dto.ValidateMessagingTokenResponse
import com.selvinor.account_data.dto.VerifyPhoneNumberRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountApi {
    /**
     * Same path as getAccountDetails; PUT sends the edited profile here, while GET reads the
     * account.
     */
    @PUT("auth/v1/accounts/mobile")
    suspend fun editProfile(@Body request: EditProfileRequest): Response<EditProfileResponse>

    @GET("auth/v1/accounts/mobile")
    suspend fun getAccountDetails(): Response<AccountDetailsDto?>

    /**
     * The Unit body means only the status code tells the caller whether verification succeeded.
     */
    @POST("auth/v1/accounts/mobile/phone/verify")
    suspend fun verifyPhoneNumber(@Body accountPhoneVerifyRequest: VerifyPhoneNumberRequest): Response<Unit>

    /**
     * This fixed header is attached to this call alone; no other method in the interface sets
     * headers.
     */
    @Headers("X-API-REQUEST-TYPE: ACCOUNT")
    @POST("auth/v1/authenticate")
    suspend fun authenticate(@Body authenticationRequest: AuthenticateRequest?): Response<AuthenticateResponse?>

    /**
     * The v2 sign-in paths return the full account details directly instead of a token pair.
     */
    @POST("auth/v2/accounts/mobile/signin")
    suspend fun signInWithOtp(@Body request: OtpRequest?): Response<AccountDetailsDto?>

    @POST("auth/v2/accounts/mobile/phone-number-sso")
    suspend fun signInWithSsoOtp(@Body request: SsoOtpRequest?): Response<AccountDetailsDto?>

    /**
     * No body is sent; the caller learns the outcome from the status code alone.
     */
    @POST("auth/v1/accounts/mobile/logout")
    suspend fun logout(): Response<Unit>

    @POST("auth/v1/accounts/mobile/accept-tnc-qr-out")
    suspend fun acceptWuzzQrOutTnc(): Response<PostAgreeWuzzQrOutTncResponse?>

    @POST("auth/v1/accounts/mobile/generate-single-use-token")
    suspend fun generateSingleUseToken(): Response<GetSingleUseTokenResponse?>

    /**
     * oauthProvider fills the {oauthProvider} segment, and token becomes a token query parameter.
     * Retrofit leaves out a null query value but rejects a null path value with
     * IllegalArgumentException.
     */
    @POST("auth/v1/accounts/mobile/oauth2/callback/{oauthProvider}")
    suspend fun oauth2Callback(
        @Body request: SsoRequest?,
        @Path("oauthProvider") oauthProvider: String?,
        @Query("token") token: String?
    ): Response<SsoUserResponse?>

    /**
     * provider fills the {provider} segment, so the same null rule as oauth2Callback applies.
     */
    @POST("auth/v1/accounts/mobile/unlink-oauth/{provider}")
    suspend fun unlinkOauthProvider(@Path("provider") provider: String?): Response<Unit>

    @GET("auth/v1/accounts/mobile/is-active-email-request")
    suspend fun checkEmailActive(): Response<CheckEmailActiveResponse?>

    /**
     * Both the list and its entries are nullable, so consumers must handle a missing list and
     * filter out null items.
     */
    @GET("auth/v1/accounts/mobile/delete-categories")
    suspend fun getDeleteAccountReasons(): Response<List<DeleteAccountReasonDto?>?>

    @HTTP(
        method = "DELETE", path = "auth/v2/accounts/mobile", hasBody = true
    )
    suspend fun deleteAccount(@Body request: DeleteAccountRequest?): Response<Unit>

    @POST("auth/v1/accounts/mobile/firebase-token-check")
    suspend fun validateMessagingToken(): Response<ValidateMessagingTokenResponse?>

    @POST("auth/v1/accounts/mobile/account-token")
    suspend fun registerMessagingToken(@Body request: RegisterMessagingTokenRequest?): Response<Unit>

    /**
     * Takes no arguments and sends no body; only the status code is returned.
     */
    @POST("auth/v1/accounts/mobile/set-account-language")
    suspend fun setAccountLanguage(): Response<Unit>
}
