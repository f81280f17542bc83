/*
 * Applies the given payment method, passing along the current isQiqo value from the UI state, and
 * then clears any coupons, so the clearing always comes after the selection.
 */
package app.payment2

import app.payment5.SelectPaymentMethodModel
import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2
import kotlinx.coroutines.CoroutineScope

internal class PaymentRefreshLambda(
    private val viewModel: SelectPaymentAndCouponViewModel2,
    private val paymentMethod: SelectPaymentMethodModel
) {
    suspend operator fun invoke(context: CoroutineScope) {
        viewModel.selectOption(paymentMethod, isQiqo = viewModel.uiStateFlow.value.isQiqo)
        viewModel.clearCoupons()
    }
}
