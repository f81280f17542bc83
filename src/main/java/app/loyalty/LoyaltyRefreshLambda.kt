/*
 * Handles a pending refresh request: when refreshRequested is set, it refreshes the paging list of
 * the selected tab, clears the flag and then asks the view model to load its data.
 */
package app.loyalty

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.selvinor.user_loyalty.ui.LoyaltyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoyaltyRefreshLambda(
    private val first: LazyPagingItems<*>,
    private val second: LazyPagingItems<*>,
    private val third: LazyPagingItems<*>,
    private val activity: LoyaltyActivity,
    private val state: MutableState<LoyaltyUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!state.value.refreshRequested) return
        // Only the list of the currently selected tab is refreshed.
        when (state.value.selectedTab) {
            // Tabs 0, 1 and 2 map to first, second and third. Any other tab refreshes no list, yet
            // the flag is still cleared and loadData still runs.
            0 -> first
            1 -> second
            2 -> third
            else -> null
        }?.refresh()
        activity.viewModel.uiState.update { it.copy(refreshRequested = false) }

        activity.viewModel.loadData()
    }
}
