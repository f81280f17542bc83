/*
 * Checks the PIN status for an id by running checkOvoPin through the remote source's apiExecutor.
 * A success is unwrapped into a Boolean result, and a failure is mapped with the account info.
 */
package app.ovo

import app.account.AccountRepository
import app.core.mapToFailure
import app.error.ErrorInfo2
import app.result.Failure
import app.result.Result
import app.result.Success
import walletdata.WalletRemoteSource
import walletdata.unwrap

class OvoPinRepository(
    private val remoteSource: WalletRemoteSource,
    private val accountRepository: AccountRepository
) {
    suspend fun fetchStatus(id: Int): Result<Boolean, ErrorInfo2> {
        val result = remoteSource.apiExecutor.execute {
            remoteSource.api.checkOvoPin(id)
        }
        when (result) {
            is Success -> return result.unwrap()
            is Failure -> {
                val error = result.reason
                // The account info is fetched only on this failure path.
                return error.mapToFailure(accountRepository.fetchInfo())
            }
        }
    }
}
