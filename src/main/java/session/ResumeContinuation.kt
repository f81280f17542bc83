@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package session

import app.melsato.ResolverRepository
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that re-enters [ResolverRepository.resolve] with its saved state. */
class ResumeContinuation(
    @JvmField val owner: ResolverRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    /**
     * resolve() saves state here before it suspends and reads it back when it resumes.
     */
    @JvmField
    var savedText: String? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        // the raw value is stored, not the boxed Result
        this.result = outcome.value
        // the top bit tells resolve() that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        // The null arguments are not used when resuming, because the state comes from this
        // continuation's fields.
        return owner.resolve(null, null, this)
    }
}
