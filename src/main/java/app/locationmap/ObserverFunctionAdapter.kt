/*
 * Wraps a one-argument function as a LiveData Observer, passing every value from onChanged
 * straight to it. Equality and hash code go by the wrapped function, so two adapters around the
 * same function count as equal. Equality only holds against objects that are both an Observer and
 * a FunctionAdapter.
 */
package app.locationmap

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

class ObserverFunctionAdapter(
    @JvmField val kind: Int,
    @JvmField val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
