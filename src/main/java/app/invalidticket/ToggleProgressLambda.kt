package app.invalidticket

import com.selvinor.scan_barcode.invalid_ticket.InvalidTicketViewModel
import kotlinx.coroutines.CoroutineScope

// Marks the ticket state as busy while the ticket is released.
internal fun InvalidTicketViewModel.toggleProgress(photoPath: String): suspend CoroutineScope.() -> Unit = {
    ticketState.value = true
    verifyTicket(photoPath)
    ticketState.value = false
}
