/*
 * Builds a pager of 20-item pages whose source comes from an ActionThunk over the view model, and
 * feeds each page set into the adapter.
 */
package app.renberia.list

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.compose.factory.ActionThunk
import app.history.HistoryPagingSource
import com.selvinor.user_wuzz.WuzzListActivity

internal suspend fun WuzzListActivity.wuzzListPager() {
    val model = viewModel
    val mPager = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { ActionThunk(model, 20)() as HistoryPagingSource }
    )

    // cachedIn ties the cache to the view model's scope, and collect suspends the caller while
    // pages arrive.
    mPager.flow.cachedIn(model.viewModelScope).collect { adapter?.submitData(it) }
}
