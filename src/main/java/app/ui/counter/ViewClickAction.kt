/*
 * A click callback that forwards its stored value to the handler, ignoring the view; a null
 * handler makes clicks do nothing.
 */
package app.ui.counter

import android.view.View
import app.compose.ViewEventHandler

internal class ViewClickAction(
    val handler: ViewEventHandler?,
    val value: Long,
) : (View) -> Unit {
    override fun invoke(param: View) {
        handler?.invoke(value)
    }
}
