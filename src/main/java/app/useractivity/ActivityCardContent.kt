/*
 * Renders one activity's detail inside a card's column. It passes the model, its index and the
 * three callbacks on to ActivityDetail, with a lambda that stores each integer it receives into
 * handler.state.
 */
package app.useractivity

import G0.l0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.core.ActivityDetail

internal class ActivityCardContent(
    private val kind: Int,
    private val model: UserActivityModel,
    private val modelIndex: Int,
    private val onClick: () -> Unit,
    private val onLongClick: (Int) -> Unit,
    private val onAction: (Int) -> Unit,
    private val handler: l0_2,
) {
    // Content of an ElevatedCard when kind is 0, otherwise of an OutlinedCard
    @Composable
    fun ColumnScope.Content() {
        if (kind == 0) {
            // remember has no keys, so the lambda made on first composition is kept and stays
            // bound to the handler seen then, even if this class is recreated with a different
            // handler.
            val rt = remember { { it: Int -> handler.state = it } }
            ActivityDetail(model, modelIndex, onClick, onLongClick, onAction, rt)
        } else {
            val rt = remember { { it: Int -> handler.state = it } }
            ActivityDetail(model, modelIndex, onClick, onLongClick, onAction, rt)
        }
    }
}
