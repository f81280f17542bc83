/*
 * Builds a pager of 10-item pages whose source comes from ActionThunk with the view model, and
 * caches the flow in the view model's scope. Each PagingData goes to CouponResultCollector.
 * collectLatest cancels an earlier submission when a newer one arrives.
 */
package app.coupon

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.compose.factory.ActionThunk
import com.selvinor.select_coupon.SelectCouponsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CouponPagingCollector(private val activity: SelectCouponsActivity) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) = with(activity) {
        val model = viewModel
        Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = ActionThunk(model, 19)
        ).flow
            .cachedIn(model.viewModelScope)
            .collectLatest(CouponResultCollector(activity)::invoke)
    }
}
