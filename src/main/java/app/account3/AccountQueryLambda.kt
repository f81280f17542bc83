/*
 * Runs one account-service query chosen by label and wraps the outcome in a Result2: Success
 * carries the mapped body, and Failure carries ProviderHelpers.toErrorResult of the error body.
 * Each branch makes a single suspending call on repository.payload and returns right away, so an
 * instance always runs the same query on every invoke. Labels 0 to 8 each name a fixed call, and
 * any other value, negatives included, falls through to messaging-token validation.
 */
package app.account3

import app.account.AccountEmailActive
import app.account.DeleteAccountReason
import app.core.AccountMapper
import app.core2.ProviderHelpers
import app.result.Result2
import app.result.Failure
import app.result.Success

/**
 * Suspending account queries on [AccountRepository]; [label] selects the call.
 */
class AccountQueryLambda(
    private val repository: DiagnosticsBundle,
    private val label: Int
) {
    /**
     * The success test differs by branch: most need a 2xx with a non-null body, 6 needs code 200
     * exactly, and 4 and the default accept any 2xx even without a body.
     */
    suspend operator fun invoke(): Result2 {
        when (label) {
            0 -> {
                val response = repository.payload.checkEmailActive()
                // A null isActiveEmailRequest or isResetEmail becomes false, not null, and
                // requestedEmail is passed through as received.
                return if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    Success(
                        AccountEmailActive(
                            requestedEmail = body.requestedEmail,
                            isActiveEmailRequest = body.isActiveEmailRequest ?: false,
                            isResetEmail = body.isResetEmail ?: false
                        )
                    )
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
            1 -> {
                val response = repository.payload.getAccountDetails()
                return if (response.isSuccessful && response.body() != null) {
                    Success(AccountMapper.mapAccountDetails(response.body()!!))
                } else {
                    repository.options
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
            2 -> {
                val response = repository.payload.getDeleteAccountReasons()
                return if (response.isSuccessful && response.body() != null) {
                    // Null list entries are kept, not dropped, so a body of [null, {label "A",
                    // value "a"}] yields two reasons, the first with an empty label and value.
                    Success(response.body()!!.map { DeleteAccountReason(it?.label.orEmpty(), it?.value.orEmpty()) })
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
            3 -> {
                val response = repository.payload.generateSingleUseToken()
                return if (response.isSuccessful && response.body() != null) {
                    // A missing singleUseToken gives Success with an empty string, not a Failure.
                    Success(response.body()!!.singleUseToken.orEmpty())
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
            4 -> {
                val response = repository.payload.logout()
                return if (response.isSuccessful) Success(true)
                else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
            5 -> {
                val response = repository.payload.acceptWuzzQrOutTnc()
                return if (response.isSuccessful && response.body() != null) {
                    val date = response.body()!!.termAndConditionQrOutDate
                    // A null termAndConditionQrOutDate likewise gives Success with an empty
                    // string.
                    Success(date.orEmpty())
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
            6 -> {
                val response = repository.payload.setAccountLanguage()
                return if (response.isSuccessful && response.code() == 200) Success(true)
                else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
            7 -> {
                // Branches 7 and 8 differ only in the provider name; only the body's presence is
                // checked, not its content.
                val response = repository.payload.unlinkOauthProvider("facebook")
                return if (response.isSuccessful && response.body() != null) Success(true)
                else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
            8 -> {
                val response = repository.payload.unlinkOauthProvider("google")
                return if (response.isSuccessful && response.body() != null) Success(true)
                else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
            }
            else -> {
                val response = repository.payload.validateMessagingToken()
                return if (response.isSuccessful) {
                    // A 2xx with no body or a null success flag reports Success(false), so callers
                    // must read the value and not only the Success type.
                    Success(response.body()?.success ?: false)
                } else {
                    Failure(ProviderHelpers.toErrorResult(response.errorBody()))
                }
            }
        }
    }
}
