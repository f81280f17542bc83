/*
 * Fetches the account through the data source's callSafely wrapper. A successful Account2 is saved
 * through the syncer, and any failure is mapped to an error result.
 */
package app.account

import app.account3.AccountQueryLambda
import app.account3.DiagnosticsBundle
import app.core.ErrorResultMapper
import app.error.ErrorInfo
import app.result.Failure
import app.result.Result2
import app.result.Success

class AccountRefresher(
    val dataSource: DiagnosticsBundle,
    val syncer: AccountSyncer
) {
    /**
     * Builds AccountQueryLambda with argument 1 and invokes it inside callSafely. Any result other
     * than Success or Failure throws.
     */
    suspend fun refreshAccount(): Result2 = when (
        val perform = dataSource.options.callSafely { AccountQueryLambda(dataSource, 1)() }
            ) {
                is Success -> {
                    // The profile is saved before Success is returned.
                    syncer.saveProfile(perform.value as Account2)
                    Success(perform.value)
                }

                is Failure -> ErrorResultMapper.toErrorResult(perform.reason)

                else -> throw NoWhenBranchMatchedException()
            }
}
