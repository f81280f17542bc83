/*
 * Chooses which view model state receives ticket data. Preset data is checked in a fixed order:
 * regular payment data, then create data, then user ticket data. The first non-null one is
 * published, loading is set to false, and the method returns without loading. If all are null, the
 * parking ticket is loaded by ticketId and routed by type, status and check-in kind into
 * ticketState, paymentState, dataState, errorState or validationState.
 */
package app.processing.ticket

import app.core.toOrderDetail
import app.core.toReservationRequest
import app.core.toSummaryModel
import app.core.toVehicleDetails
import parking.pass.CynoNexModel
import app.payment.data.RegularTicketPaymentRequiredData
import app.ticket.UserGalvaTixRequiredData
import app.ticket.model.CreateGalvaTixRequiredData
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes the given ticket data, or loads the parking ticket and routes it to the matching state.
 */
class TicketLoadCoroutine(
    val regularTicket: RegularTicketPaymentRequiredData?,
    val viewModel: ProcessingParkingTicketViewModel,
    val galvaTix: CreateGalvaTixRequiredData?,
    val userTicket: UserGalvaTixRequiredData?,
    val ticketId: String?,
    val forceRefresh: Boolean,
    val withDetails: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val model = viewModel
        val uuid = ticketId
        val regular = regularTicket
        if (regular != null) {
            model.validationState.setValue(regular)
            model.loadingState.setValue(false)
            return
        }
        val create = galvaTix
        if (create != null) {
            model.ticketState.setValue(create)
            model.loadingState.setValue(false)
            return
        }
        val user = userTicket
        if (user != null) {
            val userUuid = user.uuid
            // A user ticket without a uuid skips the fetch but is still published to paymentState.
            if (userUuid != null) ProcessingParkingTicketViewModel.fetchTicket(model, userUuid)
            model.paymentState.setValue(user)
            model.loadingState.setValue(false)
            return
        }
        // When ticketId is null, the fetch is skipped but loadParkingTicket is still called with
        // null.
        if (uuid != null) ProcessingParkingTicketViewModel.fetchTicket(model, uuid)

        val ticket = ProcessingParkingTicketViewModel.loadParkingTicket(model, uuid)
        // A null ticket publishes nothing, and loadingState is not changed on this path.
        if (ticket != null) {
            when {
                // Branch order matters: agent or patriot tickets are checked before membership,
                // paid and the summary fallback. For example, an agent ticket with status SCANNED
                // goes to ticketState even when forceRefresh is set.
                ticket.isAgentOrPatriot() -> when {
                    ticket.status == "SCANNED" -> model.ticketState.setValue(toVehicleDetails(ticket))
                    // With forceRefresh, a ticket check-in goes to paymentState only while pending
                    // and otherwise to ticketState. A ticket that matches neither check-in kind
                    // publishes nothing.
                    forceRefresh -> when {
                        ticket.isTicketCheckIn() -> when {
                            ticket.isPending() -> model.paymentState
                                .setValue(toOrderDetail(ticket, withDetails))

                            else -> model.ticketState.setValue(toVehicleDetails(ticket))
                        }

                        ticket.isRfidCheckIn() -> model.dataState
                            .setValue(ticket.toReservationRequest(withDetails))
                    }

                    // Without forceRefresh, a ticket check-in goes to paymentState whether or not
                    // it is pending.
                    ticket.isTicketCheckIn() -> model.paymentState
                        .setValue(toOrderDetail(ticket, withDetails))

                    ticket.isRfidCheckIn() -> model.dataState
                        .setValue(ticket.toReservationRequest(withDetails))
                }

                // A membership ticket that is not an RFID check-in publishes nothing.
                ticket.type == "AGENT_MEMBERSHIP" -> if (ticket.isRfidCheckIn()) {
                    model.dataState.setValue(ticket.toReservationRequest(withDetails))
                }

                ticket.isPaid() -> {
                    val owner = ticket.vehicle
                    val plate = owner?.plateNumber
                    val nick = owner?.nickName
                    // If there is no vehicle, plateNumber and nickName are null, but the payload
                    // is still built.
                    val payload = CynoNexModel(
                        accNo = ticket.locationName,
                        startTime = ticket.checkInTime,
                        endTime = ticket.checkOutTime,
                        issueNo = ticket.ticketNumber,
                        plateNumber = plate,
                        nickName = nick,
                    )
                    // Paid tickets go to errorState instead of validationState.
                    model.errorState.setValue(payload)
                }

                else -> model.validationState.setValue(ticket.toSummaryModel())
            }
        }
    }
}
