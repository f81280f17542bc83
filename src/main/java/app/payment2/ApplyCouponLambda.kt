package app.payment2

import app.coupon2.SelectCouponModel
import app.core.CouponMapper
import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Selects the default wallet with points used, then applies the coupon marked selected; the choices are then loaded.
 */
internal fun SelectPaymentAndCouponViewModel2.applyCouponLambda(
    coupon: SelectCouponModel?
): suspend CoroutineScope.() -> Unit = {
    checkOption(option = CouponMapper.toPaymentMethod(wallet = paymentRepository.getWalletInfo()), isPointUsed = true)
    updateCoupon(coupon = coupon?.also { it.isSelected = true })
    // The choices are loaded: the host gets them and its load listener runs, as after the wallet list's load.
    uiStateFlow.update { it.copy(isLoadDataComplete = Triple(it.currentPaymentMethod, it.currentCoupon, it.isPointUsed)) }
}
