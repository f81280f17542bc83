package app.search.flow

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadLocationsLambda(
    private val owner: SelectQuickBookLocationFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val vm = owner.viewModel
        // The first load fetches 60 items, three pages of 20. The next page is requested when 10
        // loaded items remain ahead.
        val pager = Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 10, initialLoadSize = 60),
            pagingSourceFactory = { vm.createPagingSource() },
        )
        // Pages cached in viewModelScope outlive this collector, so a new collection reuses them.
        val cached = pager.flow.cachedIn(vm.viewModelScope)
        cached.collectLatest(SubmitInputLambda(owner))
    }
}
