package app.work

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * An included card with one button and one text, bound by position; [kind] names the layout (24: the Wuzz
 * landing page's header card).
 */
class CardActionBinding(
    private val root: View,
    val button: Any,
    val textView: Any,
    val kind: Int
) : ViewBinding {

    override fun getRoot(): View = root
}
