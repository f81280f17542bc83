/*
 * Runs the producer block that fills a pipe. The block runs inside a new scope as a ScopedBlock
 * through ScopeBuilders.runScoped. On success the pipe is closed normally; on failure it is
 * terminated with the thrown error. Either way the pipe ends, so a consumer iterating it stops or
 * sees the failure. State 0 is the first run and state 1 the resume after runScoped suspended.
 */
package app.flow.internal

import concurrency.ScopeBuilders
import concurrency.TaskScope
import pipes.Pipe
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ProducerLambda(
    val channel: Pipe,
    val block: Function2<Any?, Any?, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<TaskScope, Continuation<Unit>, Any?> {
    var i: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ProducerLambda(channel, block, completion as Continuation<Any?>)

    override fun invoke(p1: TaskScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as ProducerLambda).invokeSuspend(Result.success(Unit))

    // Runs the block in its own scope, then closes the pipe normally or with the failure.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (i) {
            0 -> {
                result.getOrThrow()
                try {
                    // The state is set before the call, so a suspended run resumes in branch 1,
                    // which performs the same close-or-terminate step.
                    i = 1
                    if (ScopeBuilders.runScoped(ScopedBlock(channel, block, null), this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    // This line runs only when runScoped finished without suspending.
                    channel.close(null)
                } catch (e: Throwable) {
                    channel.terminate(false, e)
                }
                return Unit
            }

            1 -> {
                try {
                    // getOrThrow sits inside the try, so a failure delivered on resume reaches
                    // terminate instead of escaping.
                    result.getOrThrow()
                    channel.close(null)
                } catch (e: Throwable) {
                    channel.terminate(false, e)
                }
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
