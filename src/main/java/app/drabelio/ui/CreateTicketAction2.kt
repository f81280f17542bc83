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
        viewModel.formState.update { it.copy(isFeeLoading = true) }

        // Read after the loading flag is set, so this snapshot has isFeeLoading true. Edits made
        // to formState while the request runs are not seen.
        val state = viewModel.formState.value

        // Call the remote source API
        when (val result = viewModel.ticketRemoteSource.sendRequest(
            action = "CREATE",
            locationId = state.locationModel.locationId,
            expiration = state.currentDuration.toInt(),
            ticketId = null,
            plate = state.currentVehicle.licensePlate ?: "",
            qrcode = null,
            pMethod = state.currentPaymentMethod?.paymentMethod ?: "",
            coupon = state.currentCoupon?.let { ArticleMapper.toDomainModel(it) }
        )) {
            is Success -> {
                val fee = result.value
                viewModel.formState.update {
                    it.copy(
                        feeDetailsModel = OnStreetFeeDetailsModel(
                            totalFee = fee.totalFee ?: 0,
                            totalRequested = fee.totalRequested ?: 0,
                            pointsBalance = fee.pointsBalance ?: 0,
                            voucherDiscount = fee.voucherDiscount ?: 0,
                            couponDiscount = fee.couponDiscount ?: 0,
                            pointsExchanged = fee.pointsExchanged ?: 0,
                            pointsEarned = fee.pointsEarned ?: 0,
                            pointsRequiredForDiscount = fee.pointsRequiredForDiscount ?: 0
                        )
                    )
                }
            }

            is Failure -> {
                // Store the failure in the state
                viewModel.formState.update {
                    it.copy(errorInfo = result.reason)
                }
            }
        }

        // Clear loading state
        viewModel.formState.update { it.copy(isFeeLoading = false) }
    }
}
