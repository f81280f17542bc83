/*
 * Fetches payment methods for a card type and maps each to a display entry that is flagged
 * selected when it matches the current selection. It then publishes the filtered list while the
 * busy flag is set.
 */
package app.paymentsummary

import app.core.CouponMapper
import app.result.Failure
import app.result.Success
import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel

suspend fun loadPaymentItemsCoroutine(model: PaymentSummaryViewModel, cardType: Int) {

    model.balanceState.value = true
    val result = model.paymentMethodsUseCase.fetchPage(cardType, false)

    when (result) {
        is Success -> {
            val paymentMethods = (result.value as List<app.ovo.Wallet>).map {
                CouponMapper.map(it).apply {
                    isSelected = model.paymentMethodSelection.value
                        ?.paymentMethod == paymentMethod
                }
            }

            // A lone Midtrans method hides the list; otherwise Midtrans entries are dropped.
            val finalMethods =
                if (paymentMethods.size == 1 && paymentMethods.first().isMidtrans)
                    // For example, a single result flagged isMidtrans yields an empty list, while
                    // three results with one such entry yield two.
                    listOf()
                else paymentMethods.filterNot { it.isMidtrans }

            model.loadingState.value = finalMethods
        }
        is Failure -> {
            model.tokenState.value = result.reason
        }
    }

    model.balanceState.value = false
}
