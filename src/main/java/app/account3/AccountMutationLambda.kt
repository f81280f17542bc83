package app.account3

import app.error.ErrorInfo
import app.core2.ProviderHelpers
import app.result.Result2
import app.result.Failure
import app.result.Success
import com.selvinor.account_data.dto.DeleteAccountRequest
import com.selvinor.account_data.dto.RegisterMessagingTokenRequest

/**
 * Suspending account mutations on [AccountRepository]: 0 deletes the account,
 * any other [label] registers a messaging token.
 */
class AccountMutationLambda(
    private val repository: DiagnosticsBundle,
    private val label: Int,
    private val token: String? = null,
    private val password: String? = null
) {
    /**
     * Label 0 deletes the account. Every other value registers a messaging token.
     */
    suspend operator fun invoke(): Result2 {
        when (label) {
            0 -> {
                val response = repository.payload.deleteAccount(
                    DeleteAccountRequest(password.orEmpty(), token.orEmpty())
                )
                // Only status 200 counts as deleted. A null password or token is sent as an empty
                // string.
                return if (response.isSuccessful && response.code() == 200) Success(true)
                else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
            else -> {
                // A non-empty token is sent as is; a null or empty one is replaced by a freshly fetched one.
                val fcmToken = token.takeIf { !it.isNullOrEmpty() } ?: repository.tokenSource.fetchToken().first
                fcmToken?.length

                val response = repository.payload.registerMessagingToken(
                    RegisterMessagingTokenRequest(fcmToken)
                )
                // Only status 200 counts as registered.
                return if (response.isSuccessful && response.code() == 200) Success(true)
                else {
                    // The failure message is the token that was sent: MessagingTokenRegistrar retries with it.
                    val tkn = fcmToken.orEmpty()
                    Failure(ErrorInfo(title = "RegisterFailedException", message = tkn))
                }
            }
        }
    }
}
