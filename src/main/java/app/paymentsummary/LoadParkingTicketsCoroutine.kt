/*
 * Fills the model with ticket items, or with the card payment state when no update is needed,
 * setting the busy flag around the fetch. A failure stores its reason; for one named fragment it
 * is also reported, and that fragment gets an open event whether or not an update ran.
 */
package app.paymentsummary

import androidx.lifecycle.viewModelScope
import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel
import kotlinx.coroutines.launch
import app.result.Failure
import app.result.Success
import app.insurance.Insurance
import app.ui.toDisplayItem

suspend fun loadParkingTicketsCoroutine(
    paymentUpdated: Boolean,
    model: PaymentSummaryViewModel,
    fragmentName: String?,
    paymentId: String?
) {
    if (!paymentUpdated) {
        model.paymentSummary.value = model.cardPaymentState.value
    } else {
        model.balanceState.value = true
        val paymentResult = model.getTickets(model.selectedPaymentCode)
        when (paymentResult) {
            is Success ->
                model.errorState.value =
                    (paymentResult.value as List<Insurance>).map { insuranceModel ->
                        insuranceModel.toDisplayItem().apply {
                            // An item is marked selected only when its type equals paymentId.
                            selected = type == paymentId
                        }
                    }
            is Failure -> {
                model.tokenState.value = paymentResult.reason
                if (fragmentName == "UserWuzzParkingTicketFragment")
                    model.viewModelScope.launch {
                        reportInsuranceErrorAction(model, paymentResult)
                    }
            }
        }
        // Cleared after either outcome; the error report does not hold it up because it runs in
        // its own coroutine.
        model.balanceState.value = false
    }
    if (fragmentName == "UserWuzzParkingTicketFragment")
        model.viewModelScope.launch {
            trackInsuranceOpen(model)
        }
}
