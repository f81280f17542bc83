/*
 * Stores two non-blank strings as the current selection in the shared home state, then starts a
 * home reload.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SelectionTripleUpdate(firstValue: String?, secondValue: String?, viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    private val firstValue: String? = firstValue
    private val secondValue: String? = secondValue
    private val viewModel: HomeViewModel = viewModel

    override suspend operator fun invoke(scope: CoroutineScope) {
        // If either value is null, empty or whitespace only, nothing is stored and no reload
        // starts.
        if (firstValue != null && !firstValue.isBlank() &&
            secondValue != null && !secondValue.isBlank()) {

            val mutableStateFlow = viewModel.state
            var homeUiState: HomeUiState
            do {
                // The Triple holds secondValue before firstValue: "a" and "b" become Triple(true,
                // "b", "a").
                homeUiState = mutableStateFlow.value
            } while (!mutableStateFlow.compareAndSet(homeUiState, homeUiState.copy(selectionTriple = Triple(true, secondValue, firstValue))))

            // Launched in viewModelScope rather than the scope argument, so invoke returns without
            // waiting and the reload follows the view model's lifetime.
            viewModel.viewModelScope.launch(block = ReloadHomeCoroutine(viewModel, null, true))
            return
        }
    }
}
