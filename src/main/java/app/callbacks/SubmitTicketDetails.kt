/*
 * Sends the chosen coupon's code, name and URL to the ticket submitter; a null coupon still makes
 * the call, with three null arguments.
 */
package app.callbacks

import app.coupon2.SelectCouponModel
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel

class SubmitTicketDetails(
    private val model: UserWuzzParkingTicketViewModel,
    private val ticket: SelectCouponModel?
) {
    suspend operator fun invoke() {
        model.ticketSubmitter.sendRequest(
            ticket?.couponCode,
            ticket?.name,
            ticket?.couponUrl
        )
    }
}
