/*
 * Reacts to a newly chosen payment method: depending on the repository state and the method's PIN
 * requirement, it posts an event, then always records the choice on the model.
 */
package app.paymentsummary

import app.payment5.SelectPaymentMethodModel
import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel

suspend fun checkSelectedItemChanged(
    selectedItem: SelectPaymentMethodModel,
    model: PaymentSummaryViewModel
) {
    // A null state counts as false.
    val checkStatus: Boolean = model.paymentRepository.queryState() == true

    if (checkStatus && selectedItem.isPinRequired) {
        model.serviceFee.value = Any()
    } else if (model.paymentMethodSelection.value
            ?.paymentMethod != selectedItem.paymentMethod) {
        model.snackbarMessage.value = (selectedItem to false)
    }

    model.selectedPaymentMethod = selectedItem
}
