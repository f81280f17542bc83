package app.paymentsummary

import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel

/**
 * Sends the open event with flush set, as the error event does.
 */
suspend fun trackInsuranceOpen(model: PaymentSummaryViewModel) {
    // The event properties are left at their default.
    model.promoCodeUseCase.fillDeviceInfo(
        "Zelvo - Open Insurance",
        hashMapOf(), true
    )
}
