/*
 * Follows the coupon adapter's load states and redraws the screen through CouponsStateRenderer.
 * collectLatest drops any render still running when a newer state arrives.
 */
package app.coupon

import com.selvinor.select_coupon.SelectCouponsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CouponsListCollector(private val activity: SelectCouponsActivity) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) = with(activity) {
        couponAdapter.loadStateFlow.collectLatest(CouponsStateRenderer(activity)::invoke)
    }
}
