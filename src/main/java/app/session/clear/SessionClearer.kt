package app.session.clear

import app.account3.AccountMutationLambda
import app.account3.DiagnosticsBundle
import app.core.ErrorResultMapper
import app.db.statements.ResultUnwrapper
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import session.ClearAllSessionUseCase

/**
 * Runs the remote request for the given credentials. On success all sessions are
 * cleared before the result is returned; on failure the error is mapped.
 */
class SessionClearer(
    private val remoteSource: DiagnosticsBundle,
    private val clearAllSessionUseCase: ClearAllSessionUseCase,
) {
    suspend fun clearSession(username: String, password: String): Any? {
        // The deletion request carries username as its category and password as its reason, and
        // runs through the remote source's error handler.
        val first = remoteSource.options.callSafely {
            AccountMutationLambda(remoteSource, 0, token = password, password = username)()
        }
        if (first is Success) {
            // Sessions are cleared before the result is unwrapped, so if clearing throws, no
            // result is returned.
            clearAllSessionUseCase.execute()
            return ResultUnwrapper.unwrap(first)
        }
        if (first is Failure) {
            val reason = first.reason
            // The failure reason must be an ErrorInfo, or this cast throws ClassCastException.
            return ErrorResultMapper.toErrorResult(reason as ErrorInfo)
        }
        // Any result that is neither Success nor Failure ends here.
        throw NoWhenBranchMatchedException()
    }
}
