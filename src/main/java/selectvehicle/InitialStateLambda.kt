package selectvehicle

import kotlinx.coroutines.CoroutineScope
import com.selvinor.select_vehicle.SelectVehicleViewModel

/**
 * Resets search to its idle state and shows the full vehicle list.
 */
internal class InitialStateLambda(
    private val viewModel: SelectVehicleViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isSearchActive.value = false
        viewModel.isVehicleListEmpty.value = viewModel.vehicles.isEmpty()
        viewModel.searchQuery.value = ""
        viewModel.displayedVehicles.value = viewModel.vehicles
    }
}
