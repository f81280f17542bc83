package app.drabelio.ui

import app.result.Failure
import app.result.Success
import app.ui.ArticleMapper
import app.core.CouponMapper
import com.selvinor.drabelio.CreateOnStreetTicketViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class UpdateTicketAction(
    private val viewModel: CreateOnStreetTicketViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Set loading state
        viewModel.formState.update { it.copy(isPaymentLoading = true) }

        // Snapshot taken after isPaymentLoading is set. Later form edits do not reach this
        // request.
        val state = viewModel.formState.value

        // Call the remote source API
        when (val result = viewModel.paymentRemoteSource.submitTicket(
            expirationSeconds = state.currentDuration.toInt(),
            slotNumber = state.locationModel.locationId,
            licensePlate = state.slotNumber,
            licensePlateId = state.currentVehicle.distance,
            walletType = state.currentPaymentMethod?.let { CouponMapper.toWallet(it) },
            ovoCoupon = state.currentCoupon?.let { ArticleMapper.toDomainModel(it) },
            useVoucher = state.feeDetailsModel?.totalRequested ?: 0,
            usePoint = state.isPointsUsed,
        )) {
            is Success -> {
                val onStreetTicketPayment = result.value
                // On success isPaymentLoading stays true. Only the failure branch below resets it.
                viewModel.formState.update {
                    it.copy(
                        ticketPayment = onStreetTicketPayment
                    )
                }
            }

            is Failure -> {
                viewModel.formState.update {
                    // The reason goes into onStreetPaymentError, not errorInfo, so fee and lookup
                    // errors stay separate.
                    it.copy(isPaymentLoading = false, onStreetPaymentError = result.reason)
                }
            }
        }
    }
}
