/*
 * Passes the coupon's id, account id, code, source and info, plus both optional strings, to the
 * use case's applyCoupon and returns its Result2 unchanged. It stays on the caller's dispatcher,
 * which CouponDetailsLoadAction sets to IO.
 */
package app.coupon.details

import app.coupon2.SelectCouponModel
import app.result.Result2
import com.selvinor.select_coupon.details.CouponDetailsViewModel
import kotlinx.coroutines.CoroutineScope

class CouponDetailsSubmitAction(private val model: CouponDetailsViewModel, private val coupon: SelectCouponModel, private val text: String?, private val extra: String?) : suspend (CoroutineScope) -> Result2 {

    override suspend fun invoke(scope: CoroutineScope): Result2 {
        return model.getCouponListUseCase.applyCoupon(coupon.id, coupon.couponAccountId, coupon.couponCode, coupon.couponSource, coupon.couponInfo, text, extra)
    }
}
