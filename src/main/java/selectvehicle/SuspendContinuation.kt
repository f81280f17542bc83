/*
 * Resumes owner.execute with this continuation after storing the result and marking label;
 * savedInput and savedFlow give execute fields to keep values across suspensions.
 */
package selectvehicle

import app.flow.ActionRunnable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class SuspendContinuation(
    val owner: ActionRunnable,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    @JvmField
    var savedInput: Any? = null

    @JvmField
    var savedFlow: FlowCollector<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit turns label 1 into -2147483647.
        this.label = label or Int.MIN_VALUE
        return owner.execute(null, this)
    }
}
