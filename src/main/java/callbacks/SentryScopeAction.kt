package callbacks

import io.sentry.IScope
import io.sentry.ScopeCallback

/** A change of the Sentry scope: kind 4 tags the scope with [key] = [value]. */
class SentryScopeAction(private val kind: Int, private val key: String, private val value: String) : ScopeCallback {
    override fun run(scope: IScope) {
        if (kind == 4) scope.setTag(key, value)
    }
}
