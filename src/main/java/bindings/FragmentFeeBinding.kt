package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * One view binding shared by several small layouts: a root and the four children each layout
 * names, in its order (kind 17 the add-vehicle type radios, 19 the add-vehicle form).
 */
class FragmentFeeBinding(
    private val root: View,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root
}
