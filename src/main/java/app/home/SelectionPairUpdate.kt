/*
 * Records a selected event in the shared home state once the session checker confirms the session.
 * It stores the event as Pair(true, event) in selectionPair. When the check fails, it only sets
 * isLoginRequired.
 */
package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class SelectionPairUpdate(viewModel: HomeViewModel, event: Event) : suspend (CoroutineScope) -> Unit {

    private val viewModel: HomeViewModel = viewModel
    private val event: Event = event

    override suspend operator fun invoke(scope: CoroutineScope) {
        val flag: Boolean = viewModel.sessionChecker.check()

        val mutableStateFlow = viewModel.state
        // Only one of the two fields is written per call, depending on the single check made
        // above.
        if (flag) {
            var homeUiState: HomeUiState
            do {
                // Retries the compare-and-set until no concurrent update has replaced the state
                // since the read.
                homeUiState = mutableStateFlow.value
            } while (!mutableStateFlow.compareAndSet(homeUiState, homeUiState.copy(selectionPair = Pair(true, event))))
        } else {
            var homeUiState2: HomeUiState
            do {
                homeUiState2 = mutableStateFlow.value
            } while (!mutableStateFlow.compareAndSet(homeUiState2, homeUiState2.copy(isLoginRequired = true)))
        }
    }
}
