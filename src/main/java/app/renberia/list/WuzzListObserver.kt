/*
 * Follows the adapter's load states and updates the list screen's visibility on each state.
 * Nothing happens if adapter is null.
 */
package app.renberia.list

import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import com.selvinor.user_wuzz.R
import com.selvinor.user_wuzz.WuzzListActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun WuzzListActivity.wuzzListObserver() {
    adapter?.let { adapter ->
        adapter.loadStateFlow.collectLatest { state ->
            if (state.append is LoadState.Loading || state.append.endOfPaginationReached)
                // Decorations are redrawn while a page is appended or once the end is reached.
                binding.recyclerView.invalidateItemDecorations()

            // The list counts as shown only with items and an idle refresh. For example, 0 items
            // after a finished refresh hides the scroll view, fab and history item, and sends
            // (false, true) to loadingLiveData.
            val showEmptyList = adapter.itemCount == 0
            val listLoadingState = state.refresh

            binding.scrollView.isVisible =
                !showEmptyList && listLoadingState is LoadState.NotLoading
            viewModel.viewModelScope.launch { viewModel.loadingLiveData.value = Pair(false, (showEmptyList && listLoadingState is LoadState.NotLoading)) }
            binding.fab.isVisible = !showEmptyList && listLoadingState is LoadState.NotLoading
            // The progress bar follows refresh only, not append.
            binding.progressBar.isVisible = listLoadingState is LoadState.Loading
            binding.toolbar.menu.findItem(R.id.history)
                .isVisible = !showEmptyList && listLoadingState is LoadState.NotLoading

        }
    }
}
