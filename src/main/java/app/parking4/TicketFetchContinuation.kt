/*
 * Stores resume state for a suspending SyncClient.sendRequest call. On resume it keeps the result
 * and sets the top bit of state, so a state of 1 becomes 0x80000001. It then calls sendRequest
 * again, passing null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.parking4

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TicketFetchContinuation(
    val service: SyncClient,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var state: Int = 0
    var result: Any? = null
    var pendingRequest: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return service.sendRequest(null, null, this)
    }
}
