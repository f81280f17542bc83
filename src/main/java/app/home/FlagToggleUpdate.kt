/*
 * Asks the view model's session checker once, then raises exactly one flag in the shared home
 * state: flagToggled when the check passes, isLoginRequired when it fails.
 */
package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class FlagToggleUpdate(viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    private val viewModel: HomeViewModel = viewModel

    override suspend operator fun invoke(scope: CoroutineScope) {
        val flag: Boolean = viewModel.sessionChecker.check()

        val mutableStateFlow = viewModel.state
        if (flag) {
            var homeUiState: HomeUiState
            // Retry until compare-and-set succeeds, so a concurrent write to another field between
            // the read and the set is re-read rather than overwritten.
            do {
                homeUiState = mutableStateFlow.value
            } while (!mutableStateFlow.compareAndSet(homeUiState, homeUiState.copy(flagToggled = true)))
        } else {
            var homeUiState2: HomeUiState
            do {
                homeUiState2 = mutableStateFlow.value
            } while (!mutableStateFlow.compareAndSet(homeUiState2, homeUiState2.copy(isLoginRequired = true)))
        }
    }
}
