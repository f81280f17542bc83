/*
 * Calls action with the pager's current page, then again after each page change, and suspends
 * until its coroutine is cancelled.
 */
package app.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

suspend fun CollectFunctionEffect(
    pagerState: PagerState,
    action: (Int) -> Unit,
) {
    snapshotFlow { pagerState.currentPage }
        .collect { action(it) }
}
