package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

fun rectInCoordinates(coordinator: s1.h0_2, sourceCoordinates: q1.s_2, rect: Z0.d_2): Z0.d_2 {
    val bounds = coordinator.R(sourceCoordinates, false)
    return rect.i(I8.i_2.q(bounds.a, bounds.b))
}

fun wrapCollector(collector: Df.j_2, context: CoroutineContext): Df.j_2 {
    // Collectors of these two types are returned unchanged. All others are wrapped with the
    // context.
    return if (collector is Ef.F_2 || collector is Ef.z_2) collector else Ef.J_2(collector, context)
}

fun <T, V> invokeInContext(
    context: CoroutineContext,
    value: V,
    threadState: Any? = Ff.A_2.b(context),
    block: suspend (V) -> T,
    continuation: Continuation<T>
): Any? {
    // The previous thread state is restored in finally, even when the block throws.
    val previousState = Ff.A_2.c(context, threadState)
    return try {
        // Starts the suspending block directly on the caller's frame
        @Suppress("UNCHECKED_CAST")
        (block as (V, Continuation<T>) -> Any?).invoke(value, Ef.G_2(continuation, context))
    } finally {
        Ff.A_2.a(context, previousState)
    }
}
