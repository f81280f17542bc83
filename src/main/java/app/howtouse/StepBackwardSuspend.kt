/*
 * When run, calls onEdge if atEdge is true; otherwise animates the pager to the page before
 * currentPage, suspending until the scroll ends.
 */
package app.howtouse

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class StepBackwardSuspend(
    val atEdge: Boolean,
    val onEdge: () -> Unit,
    val state: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (atEdge) {
            onEdge()
        } else {
            val i = state.currentPage - 1
            state.animateScrollToPage(i)
        }
    }
}
