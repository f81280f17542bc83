package app.drabelio.ui

import app.insurance.ui.OnStreetFeeDetailsModel
import app.result.Failure
import app.result.Success
import app.ui.ArticleMapper
import com.selvinor.drabelio.CreateOnStreetTicketViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class CreateTicketAction2(
    private val viewModel: CreateOnStreetTicketViewModel
) {
    /**
     * The scope argument is not read here. Loading is cleared after either branch, so a failed
     * request still ends the fee spinner.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Set loading state
        viewModel.uiState.update { it.copy(showPaymentDetailsSkeleton = true) }

        // Read after the loading flag is set, so this snapshot has showPaymentDetailsSkeleton true. Edits made
        // to uiState while the request runs are not seen.
        val state = viewModel.uiState.value

        // Call the remote source API
        when (val result = viewModel.ticketRemoteSource.sendRequest(
            tariffId = "CREATE",
            tariffCode = state.onStreetLocationModel.id,
            startTime = state.currentDuration.toInt(),
            phoneNumber = "",
            apiToken = state.currentVehicle.type ?: "",
            plateNumber = "",
            sessionToken = state.currentPaymentMethod?.paymentMethod ?: "",
            coupon = state.currentCoupon?.let { ArticleMapper.toDomainModel(it) }
        )) {
            is Success -> {
                val fee = result.value
                viewModel.uiState.update {
                    it.copy(
                        onStreetFeeDetailsModel = fee as OnStreetFeeDetailsModel
                    )
                }
            }

            is Failure -> {
                // Store the failure in the state
                viewModel.uiState.update {
                    it.copy(isGenericError = result.reason as app.error.ErrorInfo2)
                }
            }
        }

        // Clear loading state
        viewModel.uiState.update { it.copy(showPaymentDetailsSkeleton = false) }
    }
}
