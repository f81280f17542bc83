/*
 * Stores resume state for a suspending SyncClient.dispatch call. On resume it keeps the result,
 * sets the top bit of state and re-enters dispatch with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.parking4

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TicketStatusContinuation(
    val service: SyncClient,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var state: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return service.dispatch(null, this)
    }
}
