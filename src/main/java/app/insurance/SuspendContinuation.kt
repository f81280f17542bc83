package app.insurance

import app.ui.holder.ServiceHolder
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation(
    val owner: ServiceHolder,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells the suspending call that it is being resumed
        label = label or Int.MIN_VALUE
        // Resuming re-enters lookupByName with this continuation, which reads result and label.
        return owner.lookupByName(null, this)
    }
}
