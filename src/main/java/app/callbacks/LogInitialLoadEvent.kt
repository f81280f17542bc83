/*
 * Records the initial-load tracking event with a page entry and MSISDN tracking on, but only when
 * analytics data is present; when it is null, invoking does nothing.
 */
package app.callbacks

import parking.UserWuzzParkingTicketRequiredData
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel

class LogInitialLoadEvent(
    private val analytics: UserWuzzParkingTicketRequiredData?,
    private val model: UserWuzzParkingTicketViewModel
) {
    suspend operator fun invoke() {
        analytics?.let {
            val data = hashMapOf<String, Any>(
                "page" to "Wuzz digital ticket"
            )
            model.profileTracker.fillDeviceInfo("Wuzz - Initial Load", data, true)
        }
    }
}
