/*
 * Pages rewards for category 0 in pages of 20, using a paging source built for that category.
 * Every emitted page set is handed to a collector tagged with the same category.
 */
package app.loyalty

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.selvinor.user_loyalty.ui.LoyaltyViewModel

internal class LoadRewardCategoryZeroCoroutine(
    private val model: LoyaltyViewModel,
) {
    suspend operator fun invoke() {
        val pagingConfig = PagingConfig(pageSize = 20)

        // cachedIn ties the paging cache to viewModelScope. collect suspends this coroutine for as
        // long as the pager keeps emitting.
        Pager(
            config = pagingConfig,
            pagingSourceFactory = LoyaltyParkingFilterSupplier(
                model,
                0,
            ),
        ).flow
            .cachedIn(model.viewModelScope)
            .collect(LoyaltyFlowCollector(model, 0))
    }
}
