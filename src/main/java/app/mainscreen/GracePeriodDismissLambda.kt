package app.mainscreen

import com.selvinor.main_screen.MainScreenViewModel
import kotlinx.coroutines.flow.update

class GracePeriodDismissLambda(
    private val viewModel: MainScreenViewModel
) {
    suspend operator fun invoke() {
        // The set-PIN prompt is raised only while no grace period is active.
        if (!viewModel.sessionRepository.isGraceActive()) {
            viewModel.uiState.update { state ->
                state.copy(showSetPinEvent = true)
            }
        }
    }
}
