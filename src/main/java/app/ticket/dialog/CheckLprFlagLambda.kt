package app.ticket.dialog

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel

/**
 * Asks for the LPR bottom sheet when the ticket is an LPR one and the user has not
 * chosen "don't show again"; otherwise launches [ProcessTicketLambda] on the view model's scope.
 */
internal class CheckLprFlagLambda(
    private val viewModel: CreateGalvaTixViewModel,
) {
    suspend fun invoke() {
        // With no required data, the sheet is skipped and the slot update is launched directly.
        val data = viewModel.requiredData.value
            ?: run {
                viewModel.viewModelScope.launch(block = ProcessTicketLambda(viewModel))
                return
            }
        if (!data.isLpr) {
            viewModel.viewModelScope.launch(block = ProcessTicketLambda(viewModel))
            return
        }
        // The flag must have a stored value: a null result throws NullPointerException here.
        val dontShowAgain = viewModel.getLprSheetFlagUseCase.repository.configStore
            .getBoolean("DONT_SHOW_AGAIN_LPR_BOTTOM_SHEET")!!
        if (!dontShowAgain) {
            // The slot update is not launched on this path.
            viewModel.ticketEvent.value = true
            return
        }
        viewModel.viewModelScope.launch(block = ProcessTicketLambda(viewModel))
    }
}
