/*
 * Acts as the continuation frame for RefreshTask.run, keeping its task and mutex across a
 * suspension. On resume it records the result in value, flags the label and calls run with this
 * frame.
 */
package app.flow.internal

import locks.RefreshMutex
import refresh.RefreshTask
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(
    val owner: RefreshTask,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var value: Result<Any?> = Result.success(null)
    var source: RefreshTask? = null
    var iterator: RefreshMutex? = null

    // Marks the label as resumed before re-entering the owner.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        value = result
        label = label or Int.MIN_VALUE
        return owner.run(this)
    }
}
