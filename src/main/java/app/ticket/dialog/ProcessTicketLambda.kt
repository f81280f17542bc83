package app.ticket.dialog

import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel
import kotlinx.coroutines.CoroutineScope

// Shows the loading state while the ticket is created from the current required data
class ProcessTicketLambda(private val viewModel: CreateGalvaTixViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        // With no required data no ticket is created, but loading is still switched on and back
        // off.
        viewModel.requiredData.value?.let {
            viewModel.createTicket(it)
        }
        viewModel.isLoading.value = false
    }
}
