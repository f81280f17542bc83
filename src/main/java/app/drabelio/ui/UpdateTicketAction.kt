/*
 * Submits the ticket payment from a snapshot of the view model's UI state and writes the outcome
 * back into that state. It sets isPaymentLoading, reads the state, then calls
 * paymentRemoteSource.submitTicket with the duration, location id, slot, vehicle, wallet, coupon
 * and points flag. On success the payment goes into goToReceipt; on failure the loading flag is
 * cleared and the error is stored.
 */
package app.drabelio.ui

import app.result.Failure
import app.result.Success
import app.ui.ArticleMapper
import app.parking.OnStreetPaymentError
import app.parking.OnStreetTicketPayment
import onstreet.toWallet
import com.selvinor.drabelio.CreateOnStreetTicketViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateTicketAction(
    private val viewModel: CreateOnStreetTicketViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Set loading state
        viewModel.uiState.update { it.copy(isPaymentLoading = true) }

        // Read after the loading flag is set, so edits made to uiState while the request runs are
        // not seen; useCredit falls back to 0 when no fee details exist.
        val state = viewModel.uiState.value

        // Call the remote source API
        when (val result = viewModel.paymentRemoteSource.submitTicket(
            duration = state.currentDuration.toInt(),
            zoneCode = state.onStreetLocationModel.id,
            streetCode = state.slotNumber,
            licensePlate = state.currentVehicle.id,
            wallet = state.currentPaymentMethod?.toWallet(),
            coupon = state.currentCoupon?.let { ArticleMapper.toDomainModel(it) },
            useCredit = state.onStreetFeeDetailsModel?.subTotalFee ?: 0,
            enableCable = state.isPointsUsed,
        )) {
            is Success -> {
                // The cast requires the success value to be an OnStreetTicketPayment, or it throws
                // ClassCastException.
                val onStreetTicketPayment = result.value as OnStreetTicketPayment
                viewModel.uiState.update {
                    it.copy(
                        goToReceipt = onStreetTicketPayment
                    )
                }
            }

            is Failure -> {
                viewModel.uiState.update {
                    // The reason goes into isOnStreetPaymentError, not isGenericError, so fee and lookup
                    // errors stay separate.
                    it.copy(isPaymentLoading = false, isOnStreetPaymentError = result.reason as OnStreetPaymentError)
                }
            }
        }
    }
}
