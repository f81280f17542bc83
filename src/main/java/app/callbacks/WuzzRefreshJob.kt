/*
 * Fetches a new phone verification token and stores it, calling onTokenRefreshed only when
 * callback is true. On failure the reason goes to loadErrorEvent and the token is left unchanged.
 */
package app.callbacks

import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import app.result.Failure
import app.result.Success

suspend fun UserWuzzParkingTicketViewModel.refreshWuzz(
    callback: Boolean,
) {
    isLoadingPayment.value = true
    when (val result = getRefreshPhoneVerificationToken()) {
        is Success -> {
            token = result.value
            if (callback) onTokenRefreshed()
        }
        is Failure -> loadErrorEvent.value = result.reason
    }
    isLoadingPayment.value = false
}
