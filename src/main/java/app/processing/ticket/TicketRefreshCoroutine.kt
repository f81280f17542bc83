/*
 * Refreshes paymentState with an order detail built with details off. Without isExit it reuses the
 * cached parkingTicket and publishes null if none is cached. With isExit it first reloads the
 * ticket by ticketId.
 */
package app.processing.ticket

import app.core.toOrderDetail
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Republishes the order detail, reloading the ticket first when [isExit] is set.
 */
class TicketRefreshCoroutine(
    val isExit: Boolean,
    val viewModel: ProcessingParkingTicketViewModel,
    val ticketId: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val model = viewModel
        val detail = model.paymentState
        if (!isExit) {
            detail.setValue(model.parkingTicket?.let { toOrderDetail(it, false) })
            return
        }
        val ticket = ProcessingParkingTicketViewModel.loadParkingTicket(model, ticketId)
        // A failed reload leaves paymentState unchanged instead of publishing null.
        if (ticket != null) {
            detail.setValue(toOrderDetail(ticket, false))
        }
    }
}
