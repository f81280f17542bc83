/*
 * Acts as the continuation frame for RefreshTask.process, keeping its source task, indexed value
 * and mutex across suspensions. On resume it stores the result and calls process again with null
 * and this frame, so the owner continues from the saved label.
 */
package app.flow.internal

import locks.RefreshMutex
import refresh.RefreshTask
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IndexedContinuation(
    val owner: RefreshTask,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)
    var source: RefreshTask? = null
    var indexed: IndexedValue<*>? = null
    var iterator: RefreshMutex? = null

    // Marks the label as resumed before re-entering the owner.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
