/*
 * Loads one expired Wuzz ticket by id into wuzzItemExpired, or posts the failure reason to
 * loadErrorEvent, with isLoadingPayment true for the whole call.
 */
package app.callbacks

import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import app.result.Failure
import app.result.Success

suspend fun UserWuzzParkingTicketViewModel.loadWuzz(
    id: String,
) {
    isLoadingPayment.value = true
    when (val result = getDetailTicketWuzzUseCase(id)) {
        is Success -> {
            wuzzItemExpired.value = result.value
        }
        is Failure -> loadErrorEvent.value = result.reason
    }
    isLoadingPayment.value = false
}
