/*
 * Stores resume state for a suspending HistoryRepository.createPenaltyEntry call. On resume it
 * keeps the result and sets the top bit of state. It then calls createPenaltyEntry again with
 * null, zero and false arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.parking4

import app.history2.HistoryRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TicketSyncContinuation(
    val service: HistoryRepository,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var state: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return service.createPenaltyEntry(null, 0, null, null, null, null, null, false, this)
    }
}
