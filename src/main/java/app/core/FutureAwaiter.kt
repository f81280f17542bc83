/*
 * Suspends a coroutine until a ListenableFuture finishes and returns its value, unwrapping
 * execution failures to their cause. A future that is already done is read at once; otherwise a
 * completion listener on an immediate executor resumes the continuation, and a cancellation
 * handler built from the future is registered.
 */
package app.core

import app.compose.content.DispatchLambda
import app.concurrent.FutureResults
import app.concurrent.ImmediateExecutor
import app.runnables.CompletionRunnable
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Helper function to await ListenableFuture
 */
 suspend fun <T> awaitFuture(future: ListenableFuture<T>): T {
    try {
        if (future.isDone) {
            return FutureResults.getDoneValue(future)
        }
    } catch (e: ExecutionException) {
        // A failure without a cause is reported as KotlinNullPointerException.
        throw e.cause ?: KotlinNullPointerException()
    }
    return suspendCancellableCoroutine { continuation ->
        future.addListener(
            CompletionRunnable(11, future, continuation),
            ImmediateExecutor.INSTANCE
        )
        continuation.invokeOnCancellation(
            DispatchLambda(
                future,
                6
            )
        )
    }
}
