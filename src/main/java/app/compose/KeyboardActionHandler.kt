package app.compose

import androidx.compose.foundation.text.KeyboardActionScope

// Kind 0 is a keyboard action (receiver KeyboardActionScope); every other kind receives an Int.
class KeyboardActionHandler(val callback: () -> Unit, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The argument is only type-checked and never passed on. A value of another type throws
     * ClassCastException before the callback runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as KeyboardActionScope
                callback.invoke()
            }
            else -> {
                p1 as Int
                callback.invoke()
            }
        }
        return Unit
    }
}
