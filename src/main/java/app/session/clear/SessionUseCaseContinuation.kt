@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.session.clear

import app.account.RemoteCaller
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [RemoteCaller.call]: stores the resumed result, marks the
 * call as resumed and re-enters it.
 */
internal class SessionUseCaseContinuation(
    private val owner: RemoteCaller,
    impl: ContinuationImpl?,
) : ContinuationImpl(impl) {
    var result: Any? = null
    var stateFlags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // ORing Int.MIN_VALUE sets only the sign bit and keeps the low bits, e.g. 2 becomes
        // -2147483646.
        this.stateFlags = stateFlags or Int.MIN_VALUE
        return owner.call(this)
    }
}
