/*
 * Inline value class that wraps an Android KeyEvent and prints it through toString.
 */
package keyinput

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(
    val nativeKeyEvent: KeyEvent,
) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
