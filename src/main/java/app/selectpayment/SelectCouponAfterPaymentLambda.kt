/*
 * Builds an option from the wallet and checks it with the flag set, then marks the new coupon
 * selected and applies its discount.
 */
package app.selectpayment

import app.coupon2.SelectCouponModel
import app.core.CouponMapper
import app.payment5.SelectPaymentMethodModel
import com.selvinor.select_payment.SelectPaymentAndCouponViewModel

internal suspend fun SelectCouponAfterPaymentLambda(viewModel: SelectPaymentAndCouponViewModel, newCoupon: SelectCouponModel?) {
    viewModel.paymentEvents.value = false
    viewModel.couponError.value = true
    val wallet = viewModel.paymentRepository.fetchWallet()
    val coupon: SelectPaymentMethodModel = CouponMapper.map(wallet)
    viewModel.checkCoupon(coupon, true)
    // A null coupon skips the flag but is still passed to applyDiscount.
    newCoupon?.isSelected = true
    viewModel.applyDiscount(newCoupon)
    viewModel.pointsEvents.value = true
    viewModel.couponEnabled = true
}
