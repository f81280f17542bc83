package app.widget

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** The views of a layout that wraps two child views: its root [structure], then [view] and [otherView]. */
class WrapperView(
    private val structure: ViewGroup,
    val view: View,
    val otherView: View,
) : ViewBinding {
    override fun getRoot(): View = structure
}
