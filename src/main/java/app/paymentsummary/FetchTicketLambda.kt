/*
 * Loads the ticket for one plate number from the view model's repository and writes the outcome
 * into its state: a returned wallet is mapped, shown on the pay button and selected, while a
 * failure opens the dialog.
 */
package app.paymentsummary

import app.core.CouponMapper
import app.ovo.Wallet
import app.result.Failure
import app.result.Success
import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel

class FetchTicketLambda(private val model: PaymentSummaryViewModel, private val plateNumber: String, private val isRecurring: Boolean, private val isNightRate: Boolean, private val charged: Int?, private val success: Boolean) {
    suspend operator fun invoke() {
        // Cleared before the request, so the options stay off while it runs and also when a
        // success carries no wallet.
        model.installmentOptions.value = false
        when (val response = model.ticketRepository.getTicket(plateNumber)) {
            is Success -> {
                val wallet = response.value as Wallet?
                wallet?.let {
                    val paymentData = CouponMapper.map(it)
                    model.payButtonState.value = paymentData
                    model.selectPaymentMethod(paymentData, isRecurring, isNightRate, charged)
                    model.installmentOptions.value = success
                }
            }
            is Failure -> {
                model.installmentOptions.value = false
                model.dialogVisibility.value = true
            }
        }
    }
}
