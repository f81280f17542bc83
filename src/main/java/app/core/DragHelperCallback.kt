/*
 * Bridges a Play services Task into a coroutine and declares the hooks a drag controller calls
 * while a child view moves. await resolves an already-finished task on the spot and otherwise
 * suspends until a completion listener fires. The callback class gives zero drag ranges and a
 * no-op capture hook as defaults, and leaves clamping, state, position, release and capture
 * decisions to subclasses.
 */
package app.core

import android.view.View
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the task completes and returns its result.
 */
suspend fun <T> Task<T>.await(): T {
    // A finished task is resolved without suspending. The exception is checked before
    // cancellation, so a failed task always rethrows its own exception.
    if (isComplete) {
        val exception = exception
        if (exception != null) {
            throw exception
        }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result
    }
    // The listener runs on whatever thread completes the task, because Executor(Runnable::run)
    // runs work inline. Cancellation cancels the coroutine rather than throwing a specific
    // exception.
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(Executor(Runnable::run)) { task ->
            val exception = task.exception
            if (exception != null) {
                continuation.resumeWithException(exception)
            } else if (task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(task.result)
            }
        }
    }
}

/**
 * Callbacks used while a child view is being dragged.
 */
abstract class DragHelperCallback {

    open fun getViewHorizontalDragRange(child: View): Int {
        return 0
    }

    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

    abstract fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float)

    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean
}
