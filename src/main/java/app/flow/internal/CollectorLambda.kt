/*
 * Wraps a block as a suspend lambda that receives a collector. On its first run it builds a
 * CollectLambda for that collector and runs it inside a new scope through ScopeBuilders.runScoped.
 * If that call suspends, the later resume enters state 1, which only rethrows a failure or returns
 * Unit.
 */
package app.flow.internal

import app.parking.flow.FlowCollector
import concurrency.ScopeBuilders
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CollectorLambda(
    val block: Function2<Any?, Any?, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<FlowCollector, Continuation<Unit>, Any?> {
    var l: Any? = null
    var i: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collectorLambda = CollectorLambda(block, completion as Continuation<Any?>)
        // The collector given to invoke travels to invokeSuspend through this field.
        collectorLambda.l = value
        return collectorLambda
    }

    override fun invoke(p1: FlowCollector, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as CollectorLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (i) {
            0 -> {
                result.getOrThrow()
                val collector: FlowCollector = l as FlowCollector
                val block = CollectLambda(collector, block, null)
                // The state is set before the call, so a resume after suspension lands in branch 1
                // rather than starting over.
                i = 1
                return if (ScopeBuilders.runScoped(block, this) === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }

            1 -> {
                result.getOrThrow()
                return Unit
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
