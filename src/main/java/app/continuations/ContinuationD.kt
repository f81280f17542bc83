/*
 * When resumed, saves the Result and calls MissionRepository.loadMission again with 0, passing
 * this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.continuations

import app.mission.MissionRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationD(
    private val owner: MissionRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The top bit of label is set and the remaining bits are kept.
        this.label = this.label or Int.MIN_VALUE
        return owner.loadMission(0, this)
    }
}
