/*
 * Runs one suspending call, I_2.g with pagerState and item, as a two-state coroutine. label 0
 * means the call has not been made yet, and label 1 means it was made and this is a resume. invoke
 * builds a fresh instance through create with the same pagerState and item, then starts it at
 * label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lists

import Af.E_2
import r0.I_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class LoadItemCoroutine(
    @JvmField val pagerState: r0.d_2,
    @JvmField val item: Int,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadItemCoroutine(pagerState, item, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument is only cast to E_2. create ignores it and copies pagerState and item
        // into the new instance.
        return (create(p1 as E_2, p2 as Continuation<*>) as LoadItemCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                // Any label other than 0 or 1 means a resume arrived without a start.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            label = 1
            // label is set to 1 before the call, so a later resume of this suspended instance
            // takes the other branch. That branch rethrows any failure in result and otherwise
            // returns Unit.
            if (I_2.g(pagerState, item, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
