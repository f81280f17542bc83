/*
 * Forwards the stored enabled flag to the model's points-use requester when invoked as a suspend
 * function.
 */
package app.callbacks

import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel

class ApplyBooleanSetting(
    private val model: UserWuzzParkingTicketViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        model.pointsUseRequester.requestPointsUse(enabled)
    }
}
