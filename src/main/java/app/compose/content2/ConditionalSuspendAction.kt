/*
 * Shows or hides the given sheet state when invoked, picking by the visible flag fixed at
 * construction, and suspends until that call returns.
 */
package app.compose.content2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class ConditionalSuspendAction(private val visible: Boolean, private val controller: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (visible) controller.show() else controller.hide()
    }
}
