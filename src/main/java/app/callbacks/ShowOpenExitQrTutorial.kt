/*
 * Sends the open-exit-QR tracking event to the profile tracker with an empty data map and MSISDN
 * tracking on.
 */
package app.callbacks

import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel

class ShowOpenExitQrTutorial(
    private val model: UserWuzzParkingTicketViewModel
) {
    suspend operator fun invoke() {
        model.profileTracker.fillDeviceInfo("Wuzz - Open Exit QR", HashMap(), isMsisdnTracked = true)
    }
}
