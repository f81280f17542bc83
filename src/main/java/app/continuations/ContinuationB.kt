/*
 * Acts as the resume point for TicketQueryService.fetchTicketsByStatus: when resumed, it records
 * the outcome and calls that method again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.continuations

import app.mission.TicketQueryService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationB(
    private val owner: TicketQueryService,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the whole Result wrapper, not the value unwrapped from it.
        this.result = result
        // OR-ing Int.MIN_VALUE sets the top bit and keeps the low bits, so a label of 2 becomes
        // Int.MIN_VALUE + 2.
        this.label = this.label or Int.MIN_VALUE
        return owner.fetchTicketsByStatus(0, 0, null, this)
    }
}
