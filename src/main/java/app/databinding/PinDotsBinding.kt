/*
 * Resolves the six dot images under the dots sub-tree of the PIN screen. There is no inflate,
 * because ActivityPinBinding.bind builds this binding from the view found under R.id.pinDots.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.R

/** View binding of the six PIN dots in layout/activity_pin. */
class PinDotsBinding(
    private val rootView: LinearLayout,
    val dot1: ImageView,
    val dot2: ImageView,
    val dot3: ImageView,
    val dot4: ImageView,
    val dot5: ImageView,
    val dot6: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Throws if the passed view is not a LinearLayout or if any of dot1 to dot6 is missing
         * under it.
         */
        @JvmStatic
        fun bind(view: View): PinDotsBinding = PinDotsBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.dot1),
            ViewCompat.requireViewById(view, R.id.dot2),
            ViewCompat.requireViewById(view, R.id.dot3),
            ViewCompat.requireViewById(view, R.id.dot4),
            ViewCompat.requireViewById(view, R.id.dot5),
            ViewCompat.requireViewById(view, R.id.dot6),
        )
    }
}
