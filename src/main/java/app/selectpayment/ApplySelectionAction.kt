/*
 * Applies a chosen payment method by having the fragment's view model check the coupon against
 * that selection, passing along the fragment's isReadOnly flag.
 */
package app.selectpayment

import app.payment5.SelectPaymentMethodModel
import kotlinx.coroutines.CoroutineScope

class ApplySelectionAction(
    private val fragment: SelectPaymentFragment,
    private val selection: SelectPaymentMethodModel
){
    suspend operator fun invoke(scope: CoroutineScope) {
        with(fragment){
            viewModel.checkCoupon(selection, isReadOnly)
        }
    }
}
