package app.mainscreen

import com.selvinor.main_screen.MainScreenViewModel
import kotlinx.coroutines.flow.update

class GracePeriodDismissLambda(
    private val viewModel: MainScreenViewModel
) {
    suspend operator fun invoke() {
        // The set-PIN prompt is raised only while no PIN is stored.
        if (viewModel.appStateRepository.queryState() != true) {
            viewModel.uiState.update { state ->
                state.copy(showSetPinEvent = true)
            }
        }
    }
}
