package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of a screen whose layout is one view: [root], which is also the [child] that the screen works with. */
class SingleViewBinding(val kind: Int, private val root: View, val child: View) : ViewBinding {
    override fun getRoot(): View = root
}
