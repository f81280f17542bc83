/*
 * Scrolls the pager back to page zero for each value the Df-wrapped flow emits. The flow is built
 * from snapshots of the home state, and collectLatest cancels any scroll still running.
 */
package app.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectFlowEffect(
    stateHolder: MutableState<HomeUiState>,
    pagerState: PagerState,
) {
    Df.i0_2(Df.n0_2.i(snapshotFlow { stateHolder.value }), 2)
        .collectLatest { pagerState.scrollToPage(0) }
}
