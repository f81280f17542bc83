/*
 * Compose modifier node that forwards key events, wrapped as KeyEventWrapper, to two optional
 * handlers. When a handler is unset, it returns false and leaves the event unconsumed.
 */
package keyinput

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

class KeyInputNode : Modifier.Node(), KeyInputModifierNode {
    var keyHandler: ((KeyEventWrapper) -> Boolean)? = null
    var fallbackKeyHandler: ((KeyEventWrapper) -> Boolean)? = null

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return keyHandler?.let { it(KeyEventWrapper(event.nativeKeyEvent)) } ?: false
    }

    /**
     * Runs in Compose's pre-event pass, before any onKeyEvent, and uses fallbackKeyHandler.
     */
    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return fallbackKeyHandler?.let{ it(KeyEventWrapper(event.nativeKeyEvent)) } ?: false
    }
}
