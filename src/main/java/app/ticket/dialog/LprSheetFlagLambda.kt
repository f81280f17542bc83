package app.ticket.dialog

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel

/**
 * Stores the "don't show again" flag of the LPR bottom sheet when [showSheet] is set,
 * then launches [ProcessTicketLambda] on the view model's scope.
 */
internal class LprSheetFlagLambda(
    private val showSheet: Boolean,
    private val viewModel: CreateGalvaTixViewModel,
) {
    suspend fun invoke() {
        // Nothing is stored when showSheet is false, but the slot update below is launched either
        // way.
        if (showSheet) {
            viewModel.saveLprSheetFlagUseCase.repository.configStore
                .putBoolean("DONT_SHOW_AGAIN_LPR_BOTTOM_SHEET", true)
        }
        viewModel.viewModelScope.launch(block = ProcessTicketLambda(viewModel))
    }
}
