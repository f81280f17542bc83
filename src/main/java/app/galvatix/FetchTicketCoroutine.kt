/*
 * Reads one ticket's details by ID and publishes either the value to successState or the failure
 * reason to errorState. The loading flag is raised and lowered around the read.
 */
package app.galvatix

import app.result.Failure
import app.result.Success
import com.selvinor.user_digital_parking_ticket.UserGalvaTixViewModel

/**
 * Fetches the ticket by ID and updates success/error state.
 */
internal suspend fun UserGalvaTixViewModel.fetchTicket(ticketId: String) {
    loadingState.value = true

    when (val result = fetchTicketUseCase.fetchDetails(ticketId)) {
        is Success -> successState.value = result.value
        is Failure -> errorState.value = result.reason
    }

    // Reached after either outcome branch.
    loadingState.value = false
}
