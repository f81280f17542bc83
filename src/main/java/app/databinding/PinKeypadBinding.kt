/*
 * Resolves the keypad sub-tree of the PIN screen into one TextView field per key.
 * ActivityPinBinding.bind builds it from the view under R.id.keypad, so it has no inflate of its
 * own.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.R

/** View binding of the PIN keypad in layout/activity_pin: ten digit keys and backspace. */
class PinKeypadBinding(
    private val rootView: LinearLayout,
    val key0: TextView,
    val key1: TextView,
    val key2: TextView,
    val key3: TextView,
    val key4: TextView,
    val key5: TextView,
    val key6: TextView,
    val key8: TextView,
    val key10: TextView,
    val key11: TextView,
    val backspace: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * All eleven fields are TextViews, so this list matches the constructor by position only.
         * Swapping two lines still compiles but wires a key to the wrong field. A missing id
         * throws.
         */
        @JvmStatic
        fun bind(view: View): PinKeypadBinding = PinKeypadBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.key0),
            ViewCompat.requireViewById(view, R.id.key1),
            ViewCompat.requireViewById(view, R.id.key2),
            ViewCompat.requireViewById(view, R.id.key3),
            ViewCompat.requireViewById(view, R.id.key4),
            ViewCompat.requireViewById(view, R.id.key5),
            ViewCompat.requireViewById(view, R.id.key6),
            ViewCompat.requireViewById(view, R.id.key8),
            ViewCompat.requireViewById(view, R.id.key10),
            ViewCompat.requireViewById(view, R.id.key11),
            ViewCompat.requireViewById(view, R.id.backspace),
        )
    }
}
