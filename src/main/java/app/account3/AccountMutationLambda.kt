package app.account3

import app.error.ErrorInfo
import app.network.toErrorInfo
import app.result.Failure
import app.result.Success
import com.selvinor.account_data.dto.DeleteAccountRequest
import com.selvinor.account_data.dto.RegisterMessagingTokenRequest

/**
 * Suspending account mutations on [AccountRepository]: 0 deletes the account,
 * any other [label] registers a messaging token.
 */
class AccountMutationLambda(
    private val repository: AccountRepository,
    private val label: Int,
    private val token: String? = null,
    private val password: String? = null
) {
    /**
     * Label 0 deletes the account. Every other value registers a messaging token.
     */
    suspend operator fun invoke(): Any {
        when (label) {
            0 -> {
                val response = repository.api.deleteAccount(
                    DeleteAccountRequest(password.orEmpty(), token.orEmpty())
                )
                // Only status 200 counts as deleted. A null password or token is sent as an empty
                // string.
                return if (response.raw.isSuccessful && response.raw.code == 200) Success(true)
                else Failure(response.error.toErrorInfo())
            }
            else -> {
                // An empty token is sent as is; any other value is replaced by a freshly fetched one.
                val fcmToken = token.takeIf { it.isNullOrEmpty() } ?: repository.tokenSource.fetchToken().first
                fcmToken?.length

                val response = repository.api.registerMessagingToken(
                    RegisterMessagingTokenRequest(fcmToken)
                )
                // Only status 200 counts as registered.
                return if (response.raw.isSuccessful && response.raw.code == 200) Success(true)
                else {
                    val tkn = fcmToken!!
                    // The failure message is the token that was sent, not the server's error.
                    Failure(ErrorInfo(code = "RegisterFailedException", message = tkn))
                }
            }
        }
    }
}
