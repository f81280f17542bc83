/*
 * Wraps the PIN screen's inflated view tree so its views are reached as typed fields. inflate
 * builds the tree, and bind looks up each view by id once. The dots and keypad sub-trees are
 * handed to their own bindings. A missing id or a root that is not a LinearLayout fails inside
 * bind, not at first use.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

/** View binding of layout/activity_pin, the PIN screen. */
class ActivityPinBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val divider: View,
    val instructionText: MaterialTextView,
    val pinDotsBinding: PinDotsBinding,
    val errorText: MaterialTextView,
    val labelConfirm: TextView,
    val keypad: PinKeypadBinding,
) : ViewBinding {

    /**
     * Typed as LinearLayout rather than View, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With a null parent, the root's own layout attributes are not applied, so the caller must
         * attach the returned root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPinBinding =
            bind(inflater.inflate(R.layout.activity_pin, null, false))

        /**
         * The arguments are positional and several fields share a type, so reordering them still
         * compiles but binds the wrong views.
         */
        @JvmStatic
        fun bind(view: View): ActivityPinBinding = ActivityPinBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.toolbar),
            ViewCompat.requireViewById(view, R.id.divider),
            ViewCompat.requireViewById(view, R.id.instructionText),
            PinDotsBinding.bind(ViewCompat.requireViewById(view, R.id.pinDots)),
            ViewCompat.requireViewById(view, R.id.errorText),
            ViewCompat.requireViewById(view, R.id.labelConfirm),
            PinKeypadBinding.bind(ViewCompat.requireViewById(view, R.id.keypad)),
        )
    }
}
