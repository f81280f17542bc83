/*
 * Sends an error event with the page, the failure reason as text and the action name, passing true
 * as the last argument.
 */
package app.paymentsummary

import app.result.Failure
import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel

suspend fun reportInsuranceErrorAction(model: PaymentSummaryViewModel, errorResult: Failure) {
    model.promoCodeUseCase.fillDeviceInfo(
        "Zelvo - Error",
        hashMapOf(
            "page" to "Zelvo digital ticket page",
            "errorMessage" to errorResult.reason.toString(),
            "eventAction" to "Zelvo - Open Insurance"
        ),
        true
    )
}
