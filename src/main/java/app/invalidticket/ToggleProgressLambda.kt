package app.invalidticket

import com.selvinor.scan_barcode.invalid_ticket.InvalidTicketViewModel
import kotlinx.coroutines.CoroutineScope

// Marks the ticket state as busy while the ticket is released.
internal fun InvalidTicketViewModel.toggleProgress(): suspend CoroutineScope.() -> Unit = {
    ticketState.value = true
    releaseTicket()
    ticketState.value = false
}
