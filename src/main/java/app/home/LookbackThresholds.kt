package app.home

import com.selvinor.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * The home's load that a pull to refresh starts ([ReWaterFlowDslInputCache], once it has raised
 * isLoading): the whole home is loaded again, as when it comes into view, and the pull's spinner
 * stops once that load is done. The home loads every section each time and shows no live activity,
 * so [forceRefresh] and [isLiveActivityEnabled] change nothing here.
 */
class LookbackThresholds(
    private val viewModel: HomeViewModel,
    private val forceRefresh: Boolean,
    private val isLiveActivityEnabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresh().join()
        viewModel.mutableUiState.update { it.copy(isLoading = false) }
    }
}
