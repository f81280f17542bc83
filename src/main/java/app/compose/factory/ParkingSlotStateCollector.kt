package app.compose.factory

import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the load state of the slot picker's pages ([ParkingSlotFragment.checkTimeAdapter]) into its view model:
 * loadingState while the first page loads, errorEvent with the failure's message when it fails.
 */
class ParkingSlotStateCollector(
    private val fragment: ParkingSlotFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.checkTimeAdapter.loadStateFlow.collect { states ->
            val refresh = states.refresh
            fragment.viewModel.loadingState.value = refresh is LoadState.Loading
            if (refresh is LoadState.Error) fragment.viewModel.errorEvent.value = refresh.error.message
        }
    }
}
