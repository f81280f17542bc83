package app.compose.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import kotlinx.coroutines.CancellableContinuation

/**
 * Tracks the loading and active state of a session and the continuation that keeps it open
 * while it is active.
 */
internal class SessionHolder(
    isLoading: Boolean,
    internal val enabled: Boolean,
    internal val dataSource: MutatorMutex,
) {

    internal val stateHolder: MutableTransitionState<Boolean> = MutableTransitionState(isLoading)

    /**
     * Set while kind 0 of ApiCallSuspendLambda waits; resuming it ends that wait.
     */
    internal var pendingJob: CancellableContinuation<Unit>? = null

    /**
     * True while either loading or active.
     */
    val hasActiveFlag: Boolean
        get() = stateHolder.currentState || stateHolder.targetState

    /**
     * Runs the request under lockMode on dataSource; it suspends in awaitRelease until pendingJob
     * is resumed.
     */
    suspend fun withSession(lockMode: MutatePriority) {
        val awaitRelease = ApiCallSuspendLambda(0, this)
        val request = RemoteRequestLambda(this, awaitRelease, lockMode, 0)
        dataSource.mutate(lockMode) { request() }
    }
}
