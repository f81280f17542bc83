/*
 * Logs in to a wallet by running CreateWalletLambda inside ApiErrorHandler.callSafely, passing the
 * account info's string form as the email. A success result is returned unchanged. A failure
 * reason is turned into a failure through mapToFailure, using the account info again.
 */
package app.ovo

import app.account.ProfileInfoProvider
import app.core.mapToFailure
import app.db.statements.NotificationRouter
import app.error.ErrorInfo
import app.result.Failure
import app.result.Result2
import auth2.ApiErrorHandler
import app.result.Success
import walletdata.CreateWalletLambda

class OvoLoginRepository(
    private val remoteSource: NotificationRouter,
    private val accountRepository: ProfileInfoProvider,
) {
    suspend fun login(serverName: String, number: String, pin: String): Result2 {
        // The match is exact and case-sensitive, so "dana" gives false.
        val isDana = serverName == "DANA"
        // Fetch email
        val email = accountRepository.fetchInfo().toString()
        // Send login request
        val result = ApiErrorHandler().callSafely {
            CreateWalletLambda(remoteSource, serverName, email, isDana, pin, number)()
        }
        when (result) {
            is Success -> return result
            is Failure -> {
                val error = result.reason
                // The account info is fetched a second time here, and the reason must be an
                // ErrorInfo or the cast throws.
                return (error as ErrorInfo).mapToFailure(accountRepository.fetchInfo().toString())
            }
        }
    }
}
