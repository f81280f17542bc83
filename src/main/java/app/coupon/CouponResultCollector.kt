/*
 * Submits each PagingData to the activity's couponAdapter. submitData suspends until replaced,
 * which suits collectLatest.
 */
package app.coupon

import androidx.paging.PagingData
import app.coupon2.SelectCouponModel
import com.selvinor.select_coupon.SelectCouponsActivity

class CouponResultCollector(private val activity: SelectCouponsActivity) {

    suspend operator fun invoke(data: PagingData<SelectCouponModel>) = with(activity) {
        couponAdapter.submitData(data)
    }
}
