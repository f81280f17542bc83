package app.account3

import app.account.AccountEmailActive
import app.account.DeleteAccountReason
import app.core.AccountMapper
import app.network.toErrorInfo
import app.result.Failure
import app.result.Success

/**
 * Suspending account queries on [AccountRepository]; [label] selects the call.
 */
class AccountQueryLambda(
    private val repository: AccountRepository,
    private val label: Int
) {
    /**
     * Each branch returns a Success or a Failure. Any label not listed, negative ones included,
     * falls through to the messaging-token check.
     */
    suspend operator fun invoke(): Any {
        when (label) {
            0 -> {
                val response = repository.api.checkEmailActive()
                return if (response.raw.isSuccessful && response.body != null) {
                    val body = response.body!!
                    // Absent flags default to false, so the result never holds a null flag.
                    Success(
                        AccountEmailActive(
                            requestedEmail = body.requestedEmail,
                            isActiveEmailRequest = body.isActiveEmailRequest ?: false,
                            isResetEmail = body.isResetEmail ?: false
                        )
                    )
                } else {
                    Failure(response.error.toErrorInfo())
                }
            }
            1 -> {
                val response = repository.api.getAccountDetails()
                return if (response.raw.isSuccessful && response.body != null) {
                    Success(AccountMapper.mapAccountDetails(response.body!!))
                } else {
                    repository.errorHandler
                    Failure(response.error.toErrorInfo())
                }
            }
            2 -> {
                val response = repository.api.getDeleteAccountReasons()
                return if (response.raw.isSuccessful && response.body != null) {
                    // A null label or value becomes an empty string. An empty list still returns
                    // Success with no reasons.
                    Success(response.body!!.map { DeleteAccountReason(it.label.orEmpty(), it.value.orEmpty()) })
                } else {
                    Failure(response.error.toErrorInfo())
                }
            }
            3 -> {
                val response = repository.api.generateSingleUseToken()
                return if (response.raw.isSuccessful && response.body != null) {
                    // A missing token yields Success with an empty string, not Failure.
                    Success(response.body!!.singleUseToken.orEmpty())
                } else {
                    Failure(response.error.toErrorInfo())
                }
            }
            4 -> {
                val response = repository.api.logout()
                // Logout does not check the body, so any 2xx status returns true even with no
                // body.
                return if (response.raw.isSuccessful) Success(true)
                else Failure(response.error.toErrorInfo())
            }
            5 -> {
                val response = repository.api.acceptWuzzQrOutTnc()
                return if (response.raw.isSuccessful && response.body != null) {
                    val date = response.body!!.termAndConditionQrOutDate
                    // A missing date is returned as an empty string.
                    Success(date.orEmpty())
                } else {
                    Failure(response.error.toErrorInfo())
                }
            }
            6 -> {
                val response = repository.api.setAccountLanguage()
                // Success needs exactly status 200. Other 2xx codes become Failure.
                return if (response.raw.isSuccessful && response.raw.code == 200) Success(true)
                else Failure(response.error.toErrorInfo())
            }
            7 -> {
                val response = repository.api.unlinkOauthProvider("facebook")
                // The body is only checked for presence. Its content does not affect the result.
                return if (response.raw.isSuccessful && response.body != null) Success(true)
                else Failure(response.error.toErrorInfo())
            }
            8 -> {
                val response = repository.api.unlinkOauthProvider("google")
                return if (response.raw.isSuccessful && response.body != null) Success(true)
                else Failure(response.error.toErrorInfo())
            }
            else -> {
                val response = repository.api.validateMessagingToken()
                return if (response.raw.isSuccessful) {
                    // Only the status is checked here. A missing success flag in the body counts
                    // as false.
                    Success(response.body!!.success ?: false)
                } else {
                    Failure(response.error.toErrorInfo())
                }
            }
        }
    }
}
