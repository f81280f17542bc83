/*
 * Suspending extension on the view model that sends a payment request to the stored action URL and
 * maps the outcome onto observable state fields. loadingState is set true before the request and
 * false once either result branch has run. Every failure is logged through
 * resourceProvider.fillDeviceInfo, but only a PaymentErrorException also publishes its
 * paymentError to errorMessage.
 */
package app.renberia.exit

import app.core.UiStateMapper
import app.parking3.ParkingTicketPayment
import app.result.Failure
import app.result.Success
import app.parking3.PaymentErrorException
import com.selvinor.wuzz_approval.GarnoVelViewModel

/**
 * Routes the payment result to one state: success to dialogState, awaiting redirect to bodyState,
 * failed to titleState. If no flag is set, none of them changes.
 */
internal suspend fun GarnoVelViewModel.checkWuzzExit() {
    loadingState.value = true
    // A null action URL is sent as an empty string, so the request is still made rather than
    // skipped.
    val actionUrl = garnoVelRequiredData.actionUrl ?: ""
    val value4 = pago.sendRequest(actionUrl)
    when (value4) {
        is Success -> {
            // This is an unchecked cast, so a success payload of any other type throws
            // ClassCastException here.
            val value5 = value4.value as ParkingTicketPayment
            if (value5.isSuccess()) {
                dialogState.value = UiStateMapper.toModel(value5)
            } else if (value5.isAwaitingRedirect()) {
                val component1 = value5.wallet
                // String templates turn a null wallet or payment method, or a null redirect URL,
                // into the text "null"; only the ticket UUID falls back to an empty string.
                val str = "${component1?.paymentMethod}"
                val str2 = "${value5.getRedirectUrl()}"
                val component3 = garnoVelRequiredData.ticketUuid
                bodyState.value = Triple(str, str2, component3 ?: "")
            } else if (value5.isFailed()) {
                titleState.value = UiStateMapper.toModel(value5)
            }
        }
        is Failure -> {
            val component13 = value4.reason
            if (component13 is PaymentErrorException) {
                errorMessage.value = component13.paymentError
            }
            // Failure reasons of any type are logged, using the reason's toString as the error
            // message.
            resourceProvider.fillDeviceInfo(
                "Wuzz - Error",
                hashMapOf(
                    "page" to "Wuzz exit confirmation page",
                    "errorMessage" to value4.reason.toString(),
                    "eventAction" to "Wuzz - Allow Exit"
                ),
                true
            )
        }
    }
    loadingState.value = false
}
