/*
 * Builds a pager over the view model's paging source and hands each emitted PagingData to the
 * fragment's suggestion adapter through SubmitInputLambda.
 */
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
        val pager = Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 10, initialLoadSize = 60),
            pagingSourceFactory = { vm.createPagingSource() },
        )
        // Pages are cached in the collecting scope, so they are released when that scope ends.
        val cached = pager.flow.cachedIn(scope)
        // collectLatest cancels a submit still in progress when a newer PagingData arrives, so the
        // adapter moves to the latest data.
        cached.collectLatest(SubmitInputLambda(owner))
    }
}
