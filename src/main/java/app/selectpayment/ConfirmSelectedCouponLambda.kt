/*
 * Finishes the pending-coupon step by selecting the held option when allowed, otherwise emitting a
 * coupon event.
 */
package app.selectpayment

import com.selvinor.select_payment.SelectPaymentAndCouponViewModel

internal suspend fun ConfirmSelectedCouponLambda(allow: Boolean, viewModel: SelectPaymentAndCouponViewModel) {
    if (allow) {
        // Throws if pendingCoupon was never set.
        viewModel.selectOption(viewModel.pendingCoupon.value!!, true)
    } else {
        viewModel.couponEvents.value = Any()
    }
}
