/*
 * Loads a payment session by id and copies its ticket details into the view model state, with
 * isRefreshingSession set for the duration. A ticket whose status is DONE only marks the payment
 * successful. Any other status fills the location, vehicle, time, coupon and pending fields. A
 * failure stores its reason as the error.
 */
package app.zenberix

import app.result.Failure
import app.result.Success
import app.ui.ArticleMapper
import cg.d_2
import cg.e_2
import com.selvinor.continue_on_street.ZenbeRixViewModel
import gg.b_2
import kotlinx.coroutines.flow.update

internal class SessionLoadLambda(
  private val viewModel: ZenbeRixViewModel,
  private val sessionId: String?,
) {
  suspend operator fun invoke() {
    viewModel.state.update { s ->
      s.copy(isRefreshingSession = true)
    }
    // With a null sessionId no request is made, and only the refreshing flag is toggled.
    sessionId?.let { id ->
      when (val result = viewModel.paymentRepository.getSession(id)) {
        is Success -> {
          val ticket = result.value
          if (ticket.ticketStatus == "DONE") {
            viewModel.state.update { s ->
              s.copy(
                isPaymentSuccessful = true
              )
            }
            // This exits only the let block, so the refreshing flag below is still cleared.
            return@let
          } else {
            // A pending activity turns coupon selection off, and missing optional fields fall back
            // to 0, empty strings or 0L. A missing check-out time keeps the earlier remainingTime.
            // The first part of remainingTime counts whole days: for example, a span of 90000
            // seconds gives 90000 / 86400 = 1.
            viewModel.state.update { s ->
              s.copy(
                isPendingTicket = ticket.activityStatus == "PENDING",
                locationUuid = ticket.locationUuid,
                ticketUuid = ticket.ticketUuid,
                activityUuid = ticket.activityUuid,
                ticketNumber = ticket.ticketNumber,
                locationId = ticket.locationId ?: 0,
                locationName = ticket.locationName ?: "",
                locationSlotNumber = ticket.locationSlotNumber ?: "",
                plateNumber = ticket.vehicle?.plateNumber ?: "",
                vehicleType = ticket.vehicle?.type ?: "",
                checkInTime = ticket.checkInTime ?: "",
                checkOutTime = ticket.checkOutTime ?: "",
                rawCheckInTime = ticket.lastActivityCheckInTime,
                rawCheckOutTime = ticket.lastActivityCheckOutTime,
                roundedUpTime = ticket.durationInMinutes?.toLong() ?: 0L,
                // Time between now and check-out, both cut to whole seconds: whole days first, then the span's smaller parts
                remainingTime = ticket.checkOutTime?.let { out ->
                  d_2.a(e_2.o().x(b_2.SECONDS), e_2.r(out).x(b_2.SECONDS)).let { span ->
                    Triple(span.R / 86400L, span.g(), span.h())
                  }
                } ?: s.remainingTime,
                availableCoupons = ticket.coupon?.let { coupon ->
                  ArticleMapper.toDataModel(coupon)
                    .apply { isSelected = true }
                },
                selectCouponState = ticket.activityStatus != "PENDING",
                couponApplied = ticket.couponApplied == true
              )
            }
          }
        }

        is Failure -> {
          viewModel.state.update { s -> s.copy(error = result.reason) }
        }
      }
    }
    viewModel.state.update { s ->
      s.copy(isRefreshingSession = false)
    }
  }
}
