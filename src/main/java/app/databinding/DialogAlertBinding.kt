/*
 * Gives typed access to the alert dialog's views. inflate builds the layout, and bind resolves
 * each id once under the root. bind fails at once if an id is absent or the root is not a
 * LinearLayout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.R
import com.airbnb.lottie.LottieAnimationView

/** View binding of layout/dialog_alert, the alert dialog's title, message, image and buttons. */
class DialogAlertBinding(
    private val rootView: LinearLayout,
    val animationView: LottieAnimationView,
    val tvTitle: TextView,
    val tvMessage: TextView,
    val layoutButtons: LinearLayout,
    val btnNegative: Button,
    val btnPositive: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * A non-null parent lets the root's layout attributes be resolved against it; with a null
         * parent they are dropped.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAlertBinding =
            bind(inflater.inflate(R.layout.dialog_alert, parent, attachToParent))

        /**
         * tvTitle and tvMessage are both TextViews and the two buttons are both Buttons, so this
         * argument order must match the constructor's or the views end up swapped.
         */
        @JvmStatic
        fun bind(view: View): DialogAlertBinding = DialogAlertBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.animation_view),
            ViewCompat.requireViewById(view, R.id.tv_title),
            ViewCompat.requireViewById(view, R.id.tv_message),
            ViewCompat.requireViewById(view, R.id.layout_buttons),
            ViewCompat.requireViewById(view, R.id.btn_negative),
            ViewCompat.requireViewById(view, R.id.btn_positive),
        )
    }
}
