package app.ovo

import app.account.AccountRepository
import app.core.mapToFailure
import app.error.ErrorInfo2
import app.result.Failure
import app.result.Result
import app.result.Success
import walletdata.WalletRemoteSource
import walletdata.unwrap

class OvoLoginRepository(
    private val remoteSource: WalletRemoteSource,
    private val accountRepository: AccountRepository,
) {
    suspend fun login(serverName: String, number: String, pin: String): Result<String, ErrorInfo2> {
        // Exact, case-sensitive match. Any other serverName gives false.
        val isDana = serverName == "DANA"
        // Fetch email
        val email = accountRepository.fetchInfo()
        // Send login request
        val result = remoteSource.apiExecutor.execute {
            // The email is fetched before the request because createWallet needs it.
            remoteSource.api.createWallet(serverName, email, isDana, pin, number)
        }
        when (result) {
            is Success -> return result.unwrap()
            is Failure -> {
                val error = result.reason
                // Account info is fetched again here rather than reusing email, so failure costs a
                // second call.
                return error.mapToFailure(accountRepository.fetchInfo())
            }
        }
    }
}
