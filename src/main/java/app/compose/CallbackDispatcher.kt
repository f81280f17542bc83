/*
 * Forwards a single incoming value to an optional one-argument callback, with the cast and
 * conversion chosen by `kind`. Most kinds pass a String through unchanged. Kind 0 unwraps a
 * `TextFieldValue` to its text, and kinds 3 and 25 turn layout coordinates into an Int. Kinds 4
 * and 8 expand a barcode list into one call per item, and kinds 10 and 22 drop strings longer than
 * 255 characters. The callback's own result is discarded.
 */
package app.compose

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.text.input.TextFieldValue
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Kinds 3, 6, 7, 14, 18 and 25 skip silently when `callback` is null. Every other kind, including
 * `else`, uses `!!` and throws `NullPointerException` instead. An argument of the wrong type
 * throws `ClassCastException` before the callback is reached.
 */
class CallbackDispatcher(val kind: Int, val callback: Function1<Any?, Any?>?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Only the plain text is forwarded, so selection and composition ranges in the
            // `TextFieldValue` never reach the callback.
            0 -> { val p = p1 as TextFieldValue; callback!!.invoke(p.text) }
            1 -> { val p = p1 as String; callback!!.invoke(p) }
            2 -> { val p = p1 as String; callback!!.invoke(p) }
            // Reports the vertical centre of the element relative to its parent.
            3 -> { val p = p1 as LayoutCoordinates; if (callback !== null) { val off = p.parentLayoutCoordinates?.localPositionOf(p, Offset.Zero) ?: Offset.Zero; val y = off.y.toInt(); callback.invoke(p.boundsInParent().height.toInt() / 2 + y) } }
            // Calls the callback once per element, in list order, and not at all for an empty
            // list. A non-Barcode element throws partway through.
            4 -> { val p = p1 as List<*>; for (item in p) { val s = (item as Barcode).rawValue; callback!!.invoke(s.toString()) } }
            // Kinds 1, 2, 5, 9, 11–13, 15, 17, 19–21, 23, 24 and `else` share this plain String
            // pass-through with a non-null callback.
            5 -> { val p = p1 as String; callback!!.invoke(p) }
            6 -> { val p = p1 as String; if (callback !== null) { callback.invoke(p) } }
            7 -> { val p = p1 as String; if (callback !== null) { callback.invoke(p) } }
            // This matches kind 4. A `Barcode` with a null `rawValue` is forwarded as the
            // four-character string "null", because `toString()` is called on the nullable value.
            8 -> { val p = p1 as List<*>; for (item in p) { val s = (item as Barcode).rawValue; callback!!.invoke(s.toString()) } }
            9 -> { val p = p1 as String; callback!!.invoke(p) }
            // Length is counted in UTF-16 chars. A 255-char string is forwarded, a 256-char string
            // is dropped without any call, and the empty string passes.
            10 -> { val p = p1 as String; val len = p.length; if (len <= 255) { callback!!.invoke(p) } }
            11 -> { val p = p1 as String; callback!!.invoke(p) }
            12 -> { val p = p1 as String; callback!!.invoke(p) }
            13 -> { val p = p1 as String; callback!!.invoke(p) }
            // The Boolean is passed through as-is; a null callback means the value is dropped.
            14 -> { val p = p1 as Boolean; if (callback !== null) { callback.invoke(p) } }
            15 -> { val p = p1 as String; callback!!.invoke(p) }
            // The `View` itself is forwarded, not any value read from it.
            16 -> { val p = p1 as View; callback!!.invoke(p) }
            17 -> { val p = p1 as String; callback!!.invoke(p) }
            18 -> { val p = p1 as String; if (callback !== null) { callback.invoke(p) } }
            19 -> { val p = p1 as String; callback!!.invoke(p) }
            20 -> { val p = p1 as String; callback!!.invoke(p) }
            21 -> { val p = p1 as String; callback!!.invoke(p) }
            // This is the same 255-character cap as kind 10.
            22 -> { val p = p1 as String; val len = p.length; if (len <= 255) { callback!!.invoke(p) } }
            23 -> { val p = p1 as String; callback!!.invoke(p) }
            24 -> { val p = p1 as String; callback!!.invoke(p) }
            // This is the same computation as kind 3. If the parent coordinates are null, the offset falls back
            // to zero.
            25 -> { val p = p1 as LayoutCoordinates; if (callback !== null) { val off = p.parentLayoutCoordinates?.localPositionOf(p, Offset.Zero) ?: Offset.Zero; val y = off.y.toInt(); callback.invoke(p.boundsInParent().height.toInt() / 2 + y) } }
            else -> { val p = p1 as String; callback!!.invoke(p) }
        }
        // `Unit` is returned on every path, whatever the callback returned.
        return Unit
    }
}
