/*
 * Keeps the repository, the last resumption result and a label between suspensions; on each resume
 * it stores the result, sets the label's sign bit and calls submitReferral again with null and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account2

import app.mission.MissionRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for the suspending call of MissionRepository.submitReferral.
class SuspendCallContinuation(
    @JvmField val repository: MissionRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return repository.submitReferral(null, this)
    }
}
