package requests

import app.coupon2.SelectCouponModel
import app.parking3.ScannedParkingTicket
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel

/**
 * What follows a change the ticket service saved (the onSuccess of launchRequest, with the ticket as the server now
 * holds it): kind 4 hands the digital ticket's saved [value] coupon on, with the ticket's coupon-applied and
 * coupon-removable flags, to the screen's payment summary (selectCouponEvent).
 */
class ValueRequest(private val kind: Int, private val viewModel: Any, private val value: Any?) : (Any?) -> Any? {
    override fun invoke(saved: Any?): Any? {
        when (kind) {
            4 -> {
                val ticket = saved as ScannedParkingTicket?
                (viewModel as UserGalvaTixViewModel).selectCouponEvent.value =
                    Triple(value as SelectCouponModel?, ticket?.couponApplied, ticket?.isCouponRemovable)
            }
        }
        return Unit
    }
}
