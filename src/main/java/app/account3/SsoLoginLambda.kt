/*
 * Signs a user in through SSO along the route chosen by label and returns a Result2. Label 0 posts
 * an OTP request built from the four constructor strings plus a fixed constant and maps the reply
 * as account details. Label 1 and every other value call oauth2Callback with the same SsoRequest,
 * differing only in the provider name, and map the reply as an SSO user response. Each route needs
 * a 2xx with a non-null body, and otherwise turns the error body into a Failure through
 * ProviderHelpers.toErrorResult.
 */
package app.account3

import app.core.AccountMapper
import app.core2.ProviderHelpers
import app.result.Result2
import app.result.Failure
import app.result.Success
import com.selvinor.account_data.dto.SsoOtpRequest
import com.selvinor.account_data.dto.SsoRequest

/**
 * Suspending SSO sign-in calls on [AccountRepository]: 0 signs in with an OTP,
 * 1 goes through Facebook and any other [label] through Google.
 */
class SsoLoginLambda(
    private val repository: DiagnosticsBundle,
    private val emailAddress: String,
    private val displayName: String,
    private val socialToken: String,
    private val testGroup: String,
    private val label: Int
) {
    suspend operator fun invoke(): Result2 {
        when (label) {
            0 -> {
                // Here testGroup travels inside the request body, whereas the OAuth routes pass it
                // as a separate argument.
                val request = repository.payload.signInWithSsoOtp(
                    SsoOtpRequest(emailAddress, displayName, socialToken, testGroup, "+Zn2PKuaPN1")
                )
                return if (request.isSuccessful && request.body() != null) {
                    Success(AccountMapper.mapAccountDetails(request.body()!!))
                } else {
                    Failure(ProviderHelpers.toErrorResult(request.errorBody()))
                }
            }
            1 -> {
                val authRequest = repository.payload.oauth2Callback(
                    SsoRequest(emailAddress, displayName, socialToken),
                    "facebook",
                    testGroup
                )
                return if (authRequest.isSuccessful && authRequest.body() != null) {
                    Success(AccountMapper.mapSsoUserResponse(authRequest.body()!!))
                } else {
                    Failure(ProviderHelpers.toErrorResult(authRequest.errorBody()))
                }
            }
            else -> {
                val authRequest = repository.payload.oauth2Callback(
                    SsoRequest(emailAddress, displayName, socialToken),
                    "google",
                    testGroup
                )
                return if (authRequest.isSuccessful && authRequest.body() != null) {
                    Success(AccountMapper.mapSsoUserResponse(authRequest.body()!!))
                } else {
                    Failure(ProviderHelpers.toErrorResult(authRequest.errorBody()))
                }
            }
        }
    }
}
