package app.compose.content

import app.support.StateHolder
import app.support.lock.InputLock
import app.support.lock.InputLockMode
import app.support.lock.LockedScopeBlock
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope

/**
 * Tracks the loading and active state of a session and the continuation that keeps it open
 * while it is active.
 */
internal class SessionHolder(
    isLoading: Boolean,
    internal val enabled: Boolean,
    internal val dataSource: InputLock,
) {

    internal val stateHolder: StateHolder = StateHolder(isLoading)

    /**
     * Set while kind 0 of ApiCallSuspendLambda waits; resuming it ends that wait.
     */
    internal var pendingJob: CancellableContinuation<Unit>? = null

    /**
     * True while either loading or active.
     */
    val hasActiveFlag: Boolean
        get() = stateHolder.isLoading.value || stateHolder.isActive.value

    /**
     * Runs the request under lockMode on dataSource; it suspends in awaitRelease until pendingJob
     * is resumed.
     */
    suspend fun withSession(lockMode: InputLockMode) {
        val awaitRelease = ApiCallSuspendLambda(0, this)
        val request = RemoteRequestLambda(this, awaitRelease, lockMode, 0)
        coroutineScope(LockedScopeBlock(lockMode, dataSource, request))
    }
}
