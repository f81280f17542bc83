package keyinput

import android.view.KeyEvent
import androidx.compose.ui.Modifier

class KeyInputNode : Modifier.Node(), KeyEventSink {
    var keyHandler: ((KeyEventWrapper) -> Boolean)? = null
    var fallbackKeyHandler: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * Each event is wrapped before it reaches a handler. With no handler set, the event is
     * reported as not handled (false).
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        return keyHandler?.let { it(KeyEventWrapper(event)) } ?: false
    }

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return fallbackKeyHandler?.let{ it(KeyEventWrapper(event)) } ?: false
    }
}
