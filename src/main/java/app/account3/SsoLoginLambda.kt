package app.account3

import app.core.AccountMapper
import app.network.toErrorInfo
import app.result.Failure
import app.result.Success
import com.selvinor.account_data.dto.SsoOtpRequest
import com.selvinor.account_data.dto.SsoRequest

/**
 * Suspending SSO sign-in calls on [AccountRepository]: 0 signs in with an OTP,
 * 1 goes through Facebook and any other [label] through Google.
 */
class SsoLoginLambda(
    private val repository: AccountRepository,
    private val emailAddress: String,
    private val displayName: String,
    private val socialToken: String,
    private val testGroup: String,
    private val label: Int
) {
    suspend operator fun invoke(): Any {
        when (label) {
            0 -> {
                // The fifth request field is a fixed literal and does not come from the
                // constructor.
                val request = repository.api.signInWithSsoOtp(
                    SsoOtpRequest(emailAddress, displayName, socialToken, testGroup, "+Zn2PKuaPN1")
                )
                return if (request.raw.isSuccessful && request.body != null) {
                    // OTP sign-in maps to account details, while both OAuth branches map to an SSO
                    // user response. The Success payload type therefore differs by label.
                    Success(AccountMapper.mapAccountDetails(request.body!!))
                } else {
                    Failure(request.error.toErrorInfo())
                }
            }
            1 -> {
                // The test group is sent alongside the callback rather than inside the request
                // body.
                val authRequest = repository.api.oauth2Callback(
                    SsoRequest(emailAddress, displayName, socialToken),
                    "facebook",
                    testGroup
                )
                return if (authRequest.raw.isSuccessful && authRequest.body != null) {
                    Success(AccountMapper.mapSsoUserResponse(authRequest.body!!))
                } else {
                    Failure(authRequest.error.toErrorInfo())
                }
            }
            else -> {
                // Any label other than 0 or 1, negative ones included, signs in through Google.
                val authRequest = repository.api.oauth2Callback(
                    SsoRequest(emailAddress, displayName, socialToken),
                    "google",
                    testGroup
                )
                return if (authRequest.raw.isSuccessful && authRequest.body != null) {
                    Success(AccountMapper.mapSsoUserResponse(authRequest.body!!))
                } else {
                    Failure(authRequest.error.toErrorInfo())
                }
            }
        }
    }
}
