package cynonex

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands every value to [action]. [kind] only tells which screen's handler
 * is wrapped; values are passed on the same way for all of them.
 */
class LiveDataObserverAdapter(
    private val kind: Int,
    private val action: (Any?) -> Unit,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        action(value)
    }
}
