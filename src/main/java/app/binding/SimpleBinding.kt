package app.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The binding of a layout with no views looked up below its root (kind 13: the payment details' skeleton).
 */
class SimpleBinding(
    val kind: Int,
    val rootView: View,
    val view: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
