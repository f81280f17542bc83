package app.zenberix

import app.mapper.toDomainModel
import app.insurance.ui.OnStreetFeeDetailsModel
import app.result.Failure
import app.result.Success
import cg.d_2
import cg.e_2
import com.selvinor.continue_on_street.ZenbeRixViewModel
import gg.b_2
import kotlinx.coroutines.flow.update

/**
 * Prices the extension of an on-street session and writes the result or the error into
 * viewModel.state.
 */
class ExtendTimeCoroutine(private val viewModel: ZenbeRixViewModel) {
    suspend fun extendTime() {
        // Shown for the whole request and cleared after both the success and failure branches.
        viewModel.state.update { it.copy(showPaymentDetailsSkeleton = true) }

        val type: String
        val checkInTime: String
        val duration: Long

        // A pending ticket is re-priced with its last activity's type, check-in and length.
        // Otherwise an EXTEND starts at the current check-out time for currentDuration.
        if (viewModel.state.value.isPendingTicket) {
            type = viewModel.state.value.activityType ?: ""
            checkInTime = viewModel.state.value.lastActivityCheckInTime ?: ""
            // Minutes between the last activity's check-in and check-out, truncated to whole seconds
            val startSeconds = e_2.r(viewModel.state.value.lastActivityCheckInTime).x(b_2.SECONDS)
            val endSeconds = e_2.r(viewModel.state.value.lastActivityCheckOuTime).x(b_2.SECONDS)
            // Long division drops the remainder, so 5,430 / 60 gives 90.
            duration = d_2.a(startSeconds, endSeconds).R / 60
        } else {
            type = "EXTEND"
            checkInTime = viewModel.state.value.checkOutTime ?: ""
            duration = viewModel.state.value.currentDuration
        }

        val result = viewModel.zoneRepository.getFeeDetails(
            type = type,
            locationId = viewModel.state.value.locationId,
            duration = duration.toInt(),
            checkInTime = checkInTime,
            vehicleType = viewModel.state.value.vehicleType ?: "",
            ticketUuid = viewModel.state.value.ticketUuid ?: "",
            slug = viewModel.state.value.currentPaymentMethod?.paymentMethod ?: "",
            couponUsageCodeModal = viewModel.state.value.currentCoupon?.toDomainModel()
        )

        when (result) {
            is Success -> {
                val data = result.value
                // Missing fee parts become 0, so the model never holds null amounts.
                viewModel.state.update { it.copy(
                    onStreetFeeDetailsModel = OnStreetFeeDetailsModel(
                        subTotal = data.subTotal ?: 0,
                        vat = data.vat ?: 0,
                        convenienceFee = data.convenienceFee ?: 0,
                        campaignDiscountTotal = data.campaignDiscountTotal ?: 0,
                        voucherDiscountTotal = data.voucherDiscountTotal ?: 0,
                        expenseTax = data.expenseTax ?: 0,
                        parkIndexDiscountTotal = data.parkIndexDiscountTotal ?: 0,
                        deposit = data.deposit ?: 0
                    )
                ) }
            }
            is Failure -> {
                // Previous fee details are kept; only the error is set.
                viewModel.state.update { it.copy(isGenericError = result.reason) }
            }
        }

        viewModel.state.update { it.copy(showPaymentDetailsSkeleton = false) }
    }
}
