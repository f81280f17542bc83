/*
 * Suspend function object that gathers the hub's interactions into a new list. invoke builds an
 * InteractionCollector over that list, the scope and the owner. It then passes the flow, the
 * collector and its own continuation to EventFlow.collectFrom and returns COROUTINE_SUSPENDED, so
 * invoke returns only if that continuation is later resumed.
 */
package app.compose.content

import coroutines.Scope
import flows.EventFlow
import interaction.InteractionHub
import java.util.ArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public class CollectSuspendLambda(
    public val item: InteractionHub,
    public val state: InteractionOwner,
) : suspend (Scope) -> Unit {
    override suspend fun invoke(scope: Scope) {
        val list = ArrayList<Any?>()
        val flow = item.interactions
        val collector = InteractionCollector(list, scope, state, 0)
        // collecting never completes normally, so the coroutine stays suspended
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            EventFlow.collectFrom(flow, collector, continuation)
            COROUTINE_SUSPENDED
        }
    }
}
