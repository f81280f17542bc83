package app.screens

import Af.E_2
import G0.l0_2
import r0.I_2
import r0.d_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspending block that passes the index held by [pageHolder] to [objectId].
 */
class DelayedScrollLambda(
    val objectId: d_2,
    val pageHolder: l0_2
) : suspend (E_2) -> Unit {

    override suspend fun invoke(scope: E_2) {
        // The index is read once, before suspending, so later changes to pageHolder do not reach
        // this call.
        val targetIndex = this.pageHolder.i()
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            I_2.g(this.objectId, targetIndex, continuation)
        }
    }
}
