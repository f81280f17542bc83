/*
 * Toggles the view model's coupon between selected and not selected from a coroutine. A selected
 * coupon is deselected locally with no request; otherwise the coupon is applied on Dispatchers.IO
 * through CouponDetailsSubmitAction, and the outcome is published through the view model's live
 * values. removeVisibility is set true before the request and false after it.
 */
package app.coupon.details

import app.coupon.Coupon
import app.result.Failure
import app.result.Success
import app.ui.ArticleMapper
import com.selvinor.select_coupon.details.CouponDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponDetailsLoadAction(
    private val model: CouponDetailsViewModel,
    private val couponId: String?,
    private val productId: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no coupon held, nothing is published, not even removeVisibility.
        val coupon = model.couponData ?: return
        if (coupon.isSelected) {
            coupon.isSelected = false
            model.removableFlag.setValue(coupon)
            return
        }
        model.removeVisibility.setValue(true)
        val result = withContext(
            Dispatchers.IO,
            CouponDetailsSubmitAction(model, coupon, couponId, productId)
        )
        when (result) {
            is Success -> {
                // The server's coupon replaces the local one and is marked selected before it is
                // published.
                val responseCoupon = ArticleMapper.toDataModel(result.value as Coupon)
                responseCoupon.isSelected = true
                model.removableFlag.setValue(responseCoupon)
            }
            is Failure -> model.removeButtonState.setValue(result.reason)
        }
        model.removeVisibility.setValue(false)
    }
}
