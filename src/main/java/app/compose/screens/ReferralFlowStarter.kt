/*
 * Builds the referral pager, caches its flow in the view model's scope and collects it through
 * nested FlowOperator stages into a CouponAction.
 */
package app.compose.screens

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.compose.factory.CouponAction
import app.referral.ReferralPagingSourceFactory
import com.selvinor.referral.ui.ReferralViewModel

internal class ReferralFlowStarter(private val viewModel: ReferralViewModel) {

    suspend operator fun invoke() {
        // With maxSize 60, at most two 30-item pages are held, and a load starts within 15 items
        // of the loaded edge.
        val config = PagingConfig(pageSize = 30, prefetchDistance = 15, maxSize = 60)
        val pager = Pager(config, pagingSourceFactory = ReferralPagingSourceFactory(viewModel, 1))
        val sourceFlow = pager.flow.cachedIn(viewModel.viewModelScope)
        // Pages are mapped to list items, then separated, then handed to the view model.
        sourceFlow.collect(FlowOperator(FlowOperator(CouponAction(viewModel, 1), 1), 0))
    }
}
