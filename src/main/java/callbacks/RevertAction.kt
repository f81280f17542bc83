package callbacks

import app.coupon2.SelectCouponModel
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel

/**
 * Takes back a choice the ticket service refused (the onFailure of launchRequest): kind 3 puts the digital ticket's
 * [previous] coupon back, kind 4 its previous insurance type.
 */
class RevertAction(private val kind: Int, private val viewModel: Any, private val previous: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (viewModel as UserGalvaTixViewModel).ticketCodeData = previous as SelectCouponModel?
            4 -> (viewModel as UserGalvaTixViewModel).ticketNumber = previous as String?
        }
    }
}
