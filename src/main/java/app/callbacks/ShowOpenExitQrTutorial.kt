package app.callbacks

import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import util.trackEvent

class ShowOpenExitQrTutorial(
    private val model: UserWuzzParkingTicketViewModel
) {
    /**
     * Suspends until the profile tracker has handled the event, so call it from a coroutine.
     */
    suspend operator fun invoke() {
        model.profileTracker.trackEvent("Wuzz - Open Exit QR", immediate = true)
    }
}
