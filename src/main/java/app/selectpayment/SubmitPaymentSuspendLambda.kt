/*
 * Sends the chosen payment method and optional coupon to the user session and turns the result
 * into a callback plus view-model state.
 */
package app.selectpayment

import app.coupon2.SelectCouponModel
import app.ovo.Wallet
import app.payment5.SelectPaymentMethodModel
import app.result.Failure
import app.result.Success
import app.ui.ArticleMapper
import com.selvinor.select_payment.SelectPaymentAndCouponViewModel

/**
 * Submits the chosen payment method and coupon, reporting the outcome through the callbacks
 * and the view model's loading and error state.
 */
class SubmitPaymentSuspendLambda(
    val viewModel: SelectPaymentAndCouponViewModel,
    val payment: SelectPaymentMethodModel?,
    val couponInfo: SelectCouponModel?,
    val isRecurring: Boolean?,
    val onSuccess: (Any?) -> Unit,
    val onFailureListener: (() -> Unit)?
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        // A null couponCode returns before loading is switched on, so no state changes.
        val couponCode = viewModel.couponCode ?: return
        viewModel.isLoading.k(true)
        // Only the option id, phone number and method come from payment, and a null payment sends
        // them all as null. The coupon is mapped only when present.
        val response = viewModel.userSession.selectPaymentMethod(
            couponCode, Wallet(
                null, null,
                payment?.optionId,
                payment?.phoneNumber,
                payment?.paymentMethod,
                null, null, null
            ),
            if (couponInfo != null) ArticleMapper.toDomainModel(couponInfo)
            else null, isRecurring, null
        )
        // Success passes its value to onSuccess. Failure calls the optional listener and then
        // stores its reason in selectedCouponState.
        when (response) {
            is Success -> onSuccess.invoke(response.value)
            is Failure -> {
                onFailureListener?.invoke()
                viewModel.selectedCouponState.k(response.reason)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Reached after either branch, so loading is switched off for both outcomes.
        viewModel.isLoading.k(false)
    }
}
