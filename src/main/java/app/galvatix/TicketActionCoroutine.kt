/*
 * Submits a pending ticket with the chosen wallet, coupon, barcode mode and ticket number, then
 * reports the outcome. On success it publishes the joined details, calls onSuccess and starts a
 * new fetchTicket in the view model scope. On failure it calls onError and then sets errorState.
 * The loading flag surrounds the submission.
 */
package app.galvatix

import androidx.lifecycle.viewModelScope
import app.result.Failure
import app.result.Success
import app.ui.ArticleMapper
import app.ovo.Wallet
import app.util.joinDetails
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import kotlinx.coroutines.launch

/**
 * Submits the pending ticket and reports the result through onError/onSuccess.
 */
internal suspend fun UserGalvaTixViewModel.performTicketAction(
    onError: () -> Unit,
    onSuccess: OnSuccessAction
) {
    val ticketData = ticketLiveData.value ?: return
    // Only a ticket whose flag is exactly true is submitted; false or null leaves every state,
    // loading included, untouched.
    if (ticketData.isTicketPending != true) return

    loadingState.value = true

    // These fields come from the view model's ticketData property, not from the local ticketData
    // read above.
    val wallet = Wallet(
        optionId = this@performTicketAction.ticketData?.optionId,
        vehicleNo = this@performTicketAction.ticketData?.phoneNumber,
        walletName = this@performTicketAction.ticketData?.paymentMethod
    )
    // A null coupon stays null; otherwise it is mapped to its domain form.
    val couponDomain = ticketCodeData?.let { ArticleMapper.toDomainModel(it) }
    val barcodeMode = isBarcodeMode
    val ticketNo = ticketNumber

    when (val result =
        createTicketUseCase.execute(ticketData.ticketId, wallet, couponDomain, barcodeMode, ticketNo)) {
        is Success -> {
            val scannedTicket = result.value
            val coupon = scannedTicket.coupon
            val payment = scannedTicket.getFirstPaymentDetail()
            val insurance = scannedTicket.insurance

            detailsEvent.value = joinDetails(
                scannedTicket.uuid,
                payment?.paymentMethod,
                coupon?.couponCode,
                insurance?.type,
                coupon?.couponName,
                coupon?.couponSource
            )

            onSuccess(scannedTicket)

            // The re-read runs as a separate coroutine rather than being awaited here; a null
            // ticketId is fetched as an empty ID.
            viewModelScope.launch {
                fetchTicket(ticketData.ticketId ?: "")
            }
        }
        is Failure -> {
            // onError runs before the failure reason is published to errorState.
            onError()
            errorState.value = result.reason
        }
    }

    loadingState.value = false
}
