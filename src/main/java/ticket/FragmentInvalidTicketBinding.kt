package ticket

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The views of a row or screen bound by position: its root and six child views, with [kind] naming the layout
 * (8: a Wuzz tag row of StatusListAdapter, whose views are read back as MaterialButton, FrameLayout, ImageViews
 * and MaterialTextViews).
 */
class FragmentInvalidTicketBinding(
    val rootView: View,
    val container: Any,
    val section: Any,
    val primaryView: Any,
    val secondaryView: Any,
    val tertiaryView: Any,
    val quaternaryView: Any,
    val kind: Int
) : ViewBinding {

    override fun getRoot(): View = rootView
}
