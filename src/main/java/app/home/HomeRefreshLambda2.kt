/*
 * A suspend lambda that marks the home UI state as loading and then starts a refresh, passing
 * along forceRefresh and a fixed true flag.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReWaterFlowDslInputCache(
    private val viewModel: HomeViewModel,
    private val forceRefresh: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableUiState.update { it.copy(isLoading = true) }
        // The work is launched in viewModelScope rather than the given scope, so it is tied to the
        // view model's lifetime. The loading flag is set first, so the UI shows loading before the
        // work begins.
        viewModel.viewModelScope.launch(block = LookbackThresholds(viewModel, forceRefresh, true))
    }
}
