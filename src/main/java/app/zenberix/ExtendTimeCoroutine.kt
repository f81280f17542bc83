/*
 * Fetches the fee details for an on-street parking session and writes them into the view model's
 * shared state. extendTime first turns on the payment-details skeleton. It then chooses the
 * request inputs from that state, depending on whether the ticket is pending, and calls
 * zoneRepo.sendRequest. It stores either the returned fee model or the failure reason, then turns
 * the skeleton off. Every read and write goes through viewModel.state, and each change is made
 * with an immutable copy inside update.
 */
package app.zenberix

import onstreet.toDomainModel
import app.error.ErrorInfo2
import app.insurance.ui.OnStreetFeeDetailsModel
import app.result.Failure
import app.result.Success
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import com.selvinor.continue_on_street.ZenbeRixViewModel
import org.threeten.bp.temporal.ChronoUnit
import kotlinx.coroutines.flow.update

class ExtendTimeCoroutine(private val viewModel: ZenbeRixViewModel) {
    suspend fun extendTime() {
        viewModel.state.update { it.copy(showPaymentDetailsSkeleton = true) }

        val type: String
        val checkInTime: String
        val duration: Long

        // For a pending ticket, the request reuses the last activity's type and check-in time, and
        // its duration is the minutes that activity lasted.
        if (viewModel.state.value.isPendingTicket) {
            type = viewModel.state.value.activityType ?: ""
            checkInTime = viewModel.state.value.lastActivityCheckInTime ?: ""
            // Minutes between the last activity's check-in and check-out, truncated to whole seconds
            // (0 when either time is missing)
            val lastCheckIn = viewModel.state.value.lastActivityCheckInTime
            val lastCheckOut = viewModel.state.value.lastActivityCheckOuTime
            duration = if (lastCheckIn == null || lastCheckOut == null) 0L else {
                val startSeconds = Instant.parse(lastCheckIn).truncatedTo(ChronoUnit.SECONDS)
                val endSeconds = Instant.parse(lastCheckOut).truncatedTo(ChronoUnit.SECONDS)
                // Integer division drops any partial minute: a check-in at 10:00:00.700 and a
                // check-out at 10:45:30.200 truncate to 10:00:00 and 10:45:30, giving 2730 s / 60
                // = 45.
                Duration.between(startSeconds, endSeconds).seconds / 60
            }
        } else {
            // Otherwise the request extends the session from its current check-out time, using the
            // duration held in state, which is narrowed with toInt when sent.
            type = "EXTEND"
            checkInTime = viewModel.state.value.checkOutTime ?: ""
            duration = viewModel.state.value.currentDuration
        }

        // The fee request (ParkingRequestLambda): type, zone, duration, check-in, vehicle type, ticket, payment method, coupon.
        val result = viewModel.zoneRepo.sendRequest(
            type,
            viewModel.state.value.locationId,
            duration.toInt(),
            checkInTime,
            viewModel.state.value.vehicleType ?: "",
            viewModel.state.value.ticketUuid ?: "",
            viewModel.state.value.currentPaymentMethod?.paymentMethod ?: "",
            viewModel.state.value.currentCoupon?.toDomainModel()
        )

        when (result) {
            is Success -> {
                // The request already gives the fee parts, a missing one as 0.
                viewModel.state.update { it.copy(
                    onStreetFeeDetailsModel = result.value as OnStreetFeeDetailsModel
                ) }
            }
            is Failure -> {
                // The safe cast gives null when the reason is not an ErrorInfo2, so such a failure
                // leaves isGenericError null.
                viewModel.state.update { it.copy(isGenericError = result.reason as? ErrorInfo2) }
            }
        }

        // This runs after both branches, so the skeleton hides only once the fee or the error is
        // already in state.
        viewModel.state.update { it.copy(showPaymentDetailsSkeleton = false) }
    }
}
