/*
 * Adapts a one-argument function into a LiveData Observer that forwards each changed value to it.
 */
package app.compose.factory

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ChangeListenerAdapter(private val kind: Int, private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when it wraps the same function,
     * and the hash code follows that function too.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
