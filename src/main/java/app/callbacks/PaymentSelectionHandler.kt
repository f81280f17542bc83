package app.callbacks

import app.payment5.SelectPaymentMethodModel
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel
import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel

/**
 * Takes back a payment method choice that the ticket service refused (the onFailure of launchRequest,
 * MultiActionFunction): kind 0 puts the Wuzz ticket's [previous] method back, kind 1 the digital ticket's, so the screen and the next save
 * keep the method the ticket still has. [isSelected] is the points choice that went with the refused one.
 */
class PaymentSelectionHandler(
    private val viewModel: Any,
    private val previous: SelectPaymentMethodModel?,
    private val isSelected: Boolean,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (viewModel as UserWuzzParkingTicketViewModel).selectedPaymentMethod = previous
            1 -> (viewModel as UserGalvaTixViewModel).ticketData = previous
        }
    }
}
