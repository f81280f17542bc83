/*
 * Stores the state of a suspended SignupActions.lookup call: when resumed, invokeSuspend records
 * the raw result, sets the sign bit of label and passes itself back to lookup, returning whatever
 * lookup returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import app.account.SignupActions
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    @JvmField val delegate: SignupActions,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var signupActions: SignupActions? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Marks the continuation as resumed before re-entering the suspend function
        this.label = this.label or Int.MIN_VALUE
        return this.delegate.lookup(this)
    }
}
