/*
 * Bridges into internal coroutine and layout APIs. One helper maps a rectangle from one layout's
 * coordinates into another's, and one wraps a flow collector in a context. A third starts a
 * suspending block under a context whose thread-local elements are set only for that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

fun rectInCoordinates(coordinator: androidx.compose.ui.layout.LayoutCoordinates, sourceCoordinates: androidx.compose.ui.layout.LayoutCoordinates, rect: androidx.compose.ui.geometry.Rect): androidx.compose.ui.geometry.Rect {
    // Only the top-left of the source's box is used: bounds at (10, 20) move rect (0, 0, 5, 5) to
    // (10, 20, 15, 25).
    val bounds = coordinator.localBoundingBoxOf(sourceCoordinates, false)
    return rect.translate(androidx.compose.ui.geometry.Offset(bounds.left, bounds.top))
}

fun wrapCollector(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, context: CoroutineContext): kotlinx.coroutines.flow.FlowCollector<Any?> {
    // Sending and no-op collectors are returned unwrapped; any other collector gets the context.
    return if (collector is kotlinx.coroutines.flow.internal.SendingCollector || collector is kotlinx.coroutines.flow.internal.NopCollector) collector else kotlinx.coroutines.flow.internal.UndispatchedContextCollector(collector, context)
}

fun <T, V> invokeInContext(
    context: CoroutineContext,
    value: V,
    threadState: Any? = kotlinx.coroutines.internal.threadContextElements(context),
    block: suspend (V) -> T,
    continuation: Continuation<T>
): Any? {
    // The previous state is restored in finally, whether the block finishes, suspends or throws.
    val previousState = kotlinx.coroutines.internal.updateThreadContext(context, threadState)
    return try {
        // Starts the suspending block directly on the caller's frame
        @Suppress("UNCHECKED_CAST")
        (block as (V, Continuation<T>) -> Any?).invoke(value, kotlinx.coroutines.flow.internal.StackFrameContinuation(continuation, context))
    } finally {
        kotlinx.coroutines.internal.restoreThreadContext(context, previousState)
    }
}
