package app.search.flow

import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the quick-book location picker's search results (its suggestion list's load state) while a name is
 * searched: the spinner while they load, the empty line when none is found, the failure's message when they fail.
 */
class SearchResultJob(
    private val owner: SelectQuickBookLocationFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.suggestionAdapter.loadStateFlow.collect { states ->
            val vm = owner.viewModel
            // The picker's own list (no name typed) reports its load through the list events instead.
            if (!vm.isSearching) return@collect
            val refresh = states.refresh
            vm.loadingEvent.value = refresh is LoadState.Loading
            if (refresh is LoadState.NotLoading) vm.emptyStateEvent.value = owner.suggestionAdapter.itemCount == 0
            if (refresh is LoadState.Error) vm.errorEvent.value = refresh.error.message
        }
    }
}
