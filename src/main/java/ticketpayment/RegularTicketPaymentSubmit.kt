package ticketpayment

import app.core.UiStateMapper
import app.parking3.ParkingTicketPayment
import app.parking3.PaymentErrorException
import app.parking3.TicketFeeHasBeenUpdatedException
import app.result.Failure
import app.result.Success
import com.selvinor.regular_parking_ticket.RegularTicketPaymentViewModel
import onstreet.toDomainModel
import onstreet.toWallet

/**
 * Pays the ticket with the chosen wallet, coupon and points (the payment panel's pay button), the processing
 * dialog showing meanwhile. A payment the wallet settles at once opens the approved receipt, one settled on the
 * wallet's own page opens that page, and a refused one the declined receipt. A changed fee is told by its
 * message, a refused request as a payment error, anything else as a network error.
 */
suspend fun RegularTicketPaymentViewModel.makePayment() {
    val required = regularTicketPaymentRequiredData
    // The sub-total the screen shows: the priced fee less the coupon, else the ticket's own fee.
    val subTotal = refreshSignal.value?.let { (it.parkingFee ?: 0) - (it.couponFee ?: 0) } ?: required.parkingFee
    navigateEvent.value = true
    val result = remoteSource.submitPayment(
        subTotal, required.ticketUuid.orEmpty(), required.ticketId, wallet?.toWallet(), couponInfo?.toDomainModel(), isPointsApply,
    )
    navigateEvent.value = false
    when (result) {
        is Success -> {
            val payment = result.value as ParkingTicketPayment
            when {
                payment.isSuccess() -> scanStartEvent.value = UiStateMapper.toModel(payment)
                payment.isAwaitingRedirect() -> backEvent.value = Pair(wallet?.paymentMethod.orEmpty(), payment.getRedirectUrl()!!)
                else -> scanResultEvent.value = UiStateMapper.toModel(payment)
            }
        }
        is Failure -> when (val reason = result.reason) {
            is TicketFeeHasBeenUpdatedException -> retryEvent.value = reason.message
            is PaymentErrorException -> paymentSuccessEvent.value = reason.paymentError
            else -> dismissEvent.value = Unit
        }
    }
}
