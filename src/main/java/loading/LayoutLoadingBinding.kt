package loading

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The views of layout_loading (a loading indicator over a screen's content), bound from its root. */
class LayoutLoadingBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** The binding of an included layout_loading. */
        @JvmStatic
        fun bind(view: View): LayoutLoadingBinding = LayoutLoadingBinding(view as LinearLayout)
    }
}
