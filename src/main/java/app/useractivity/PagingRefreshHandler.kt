package app.useractivity

import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.update

/**
 * Refreshes the paging list when required state is present.
 */
class PagingRefreshHandler(
    private val firstPager: LazyPagingItems<*>,
    private val secondPager: LazyPagingItems<*>,
    private val host: UserActivityFragment,
    private val state: State<app.useractivity.UserActivityUiState>,
) {

    /**
     * Refreshes the list of the current tab when [UserActivityUiState.isRefreshItem] is set,
     * then clears the flag.
     */
    fun invoke() {
        // Only menus 0 and 1 have a pager, but the flag is cleared for any menu, so one request
        // causes at most one refresh.
        if (state.value.isRefreshItem) {
            if (state.value.menu == 0) {
                firstPager.refresh()
            } else if (state.value.menu == 1) {
                secondPager.refresh()
            }
            host.viewModel._menuState.update {
                it.copy(isRefreshItem = false)
            }
        }
    }
}
