/*
 * Shortens the bound text state from the start after a layout overflows, but only when trimStart
 * is true.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

internal class EllipsisOrAdapterListener(
    private val tx: MutableState<String>,
    private val trimStart: Boolean
) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // A trimmed value such as "...7890ABCDEF" trims to itself, so repeated overflow stops
        // changing the state.
        if (textLayoutResult.hasVisualOverflow && trimStart) {
            try {
                tx.value = "..." + tx.value.takeLast(10)
            } catch (e: Exception) {
                e.printStackTrace()
                tx.value = "..." + tx.value.takeLast(5)
            }
        }
    }
}
