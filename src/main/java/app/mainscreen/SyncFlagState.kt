/*
 * Calls syncFlag on the session repository once and sets just one UI flag: showUpdateVersionEvent
 * when it returns true, showSuccessLoginDialogEvent otherwise. Neither flag is cleared here.
 */
package app.mainscreen

import com.selvinor.main_screen.MainScreenViewModel
import kotlinx.coroutines.flow.update

class SyncFlagState(
    private val viewModel: MainScreenViewModel,
) {
    suspend operator fun invoke() {
        val shouldShowDialog = viewModel.sessionRepository.syncFlag()
        if (shouldShowDialog) {
            viewModel.uiState.update {
                it.copy(showUpdateVersionEvent = true)
            }
        } else {
            viewModel.uiState.update {
                it.copy(showSuccessLoginDialogEvent = true)
            }
        }
    }
}
