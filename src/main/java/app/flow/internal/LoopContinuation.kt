/*
 * Acts as the continuation frame for LoopOwner.run. Seven untyped slots, a PagingLoader and the
 * last result hold run's state across suspensions. Resuming stores the result, flags the label and
 * calls run again with this frame.
 */
package app.flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoopContinuation(
    val owner: LoopOwner,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label: Int = 0

    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null
    var sixth: Any? = null
    var seventh: Any? = null
    var loader: PagingLoader? = null
    var result: Result<Any?> = Result.success(null)

    // Marks the label as resumed before re-entering the owner.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.run(this)
    }
}
