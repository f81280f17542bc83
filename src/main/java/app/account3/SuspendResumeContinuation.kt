/*
 * Keeps the state of a suspended SuspendingTask.execute call and, when resumed, stores the result
 * and calls execute again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account3

import io.sentry.hints.SuspendingTask
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that re-enters [SuspendingTask.execute] when resumed. */
class SuspendResumeContinuation(
    val delegate: SuspendingTask,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing in Int.MIN_VALUE sets only the sign bit: label 2 becomes -2147483646, and the low
        // bits stay intact.
        this.label = this.label or Int.MIN_VALUE
        return delegate.execute(this)
    }
}
