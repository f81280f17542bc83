package app.payment2

import app.coupon2.SelectCouponModel
import app.core.CouponMapper
import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2
import kotlinx.coroutines.CoroutineScope

/**
 * Selects the default wallet with points used, then applies the coupon marked selected.
 */
internal fun SelectPaymentAndCouponViewModel2.applyCouponLambda(
    coupon: SelectCouponModel?
): suspend CoroutineScope.() -> Unit = {
    checkOption(option = CouponMapper.toPaymentMethod(wallet = paymentRepository.getWalletInfo()), isPointUsed = true)
    updateCoupon(coupon = coupon?.also { it.isSelected = true })
}
