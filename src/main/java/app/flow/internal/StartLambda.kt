/*
 * Fills a pipe by collecting the holder's source flow through a CouponAction that wraps the pipe.
 * If the collection suspends, the lambda resumes once more in state 1. That state only rethrows a
 * failure or completes with Unit.
 */
package app.flow.internal

import app.compose.factory.CouponAction
import concurrency.TaskScope
import pipes.Pipe
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class StartLambda(
    val channel: Pipe,
    val holder: PagingLoader,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<TaskScope, Continuation<Unit>, Any?> {
    var i: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        StartLambda(channel, holder, completion as Continuation<Any?>)

    override fun invoke(p1: TaskScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as StartLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (i) {
            0 -> {
                result.getOrThrow()
                // The source is read from the holder at start time, so whatever flow the holder
                // holds at that moment is the one collected.
                val source = holder.source
                val action = CouponAction(channel, 13)
                // The state is set before collect, so a suspended collection resumes in branch 1.
                i = 1
                // Reports suspension only when the collection suspends.
                if (source.collect(action, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }

            1 -> {
                // A failure from the collection is rethrown here to this lambda's caller.
                result.getOrThrow()
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
