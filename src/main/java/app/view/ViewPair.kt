package app.view

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a one-view row layout: [layout] is the row itself (kind 16, the vehicle picker's
 * sync row).
 */
class ViewPair(val kind: Int, private val root: View, val layout: View, val flag: Boolean) : ViewBinding {
    override fun getRoot(): View = root
}
