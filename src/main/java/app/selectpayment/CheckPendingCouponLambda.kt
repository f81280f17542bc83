/*
 * Routes the selected option either into pendingCoupon for later confirmation or straight to a
 * coupon event.
 */
package app.selectpayment

import com.selvinor.select_payment.SelectPaymentAndCouponViewModel

internal suspend fun CheckPendingCouponLambda(viewModel: SelectPaymentAndCouponViewModel) {
    // Returns without any update when nothing is selected.
    val selectedOption = viewModel.selectedOption ?: return
    if (selectedOption.isPinRequired && viewModel.couponRepository.hasPendingCoupon()) {
        viewModel.pendingCoupon.value = selectedOption
    } else {
        viewModel.couponEvents.value = Any()
    }
}
