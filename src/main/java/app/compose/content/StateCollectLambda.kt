/*
 * Hands the caller's continuation to source.d, suspending only if that call reports suspension;
 * scope goes unused.
 */
package app.compose.content

import C0.w3_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class StateCollectLambda(
    val source: w3_2,
) : suspend (Af.E_2) -> Unit {
    override suspend fun invoke(scope: Af.E_2) {
        suspendCoroutineUninterceptedOrReturn<Any?> { this.source.d(it) }
    }
}
