/*
 * Resumes a state-machine suspend call: invokeSuspend stores the incoming result and sets the sign
 * bit of label, then calls execute on stateMachine with this object and returns its value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutines

import coupon.CouponItemListener
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation(
    val stateMachine: CouponItemListener,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the continuation as resumed before re-entering the suspend function
        this.label = this.label or Int.MIN_VALUE
        return this.stateMachine.execute(this)
    }
}
