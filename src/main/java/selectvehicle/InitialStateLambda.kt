package selectvehicle

import Af.E_2
import com.selvinor.select_vehicle.SelectVehicleViewModel

/**
 * Resets search to its idle state and shows the full vehicle list.
 */
internal class InitialStateLambda(
    private val viewModel: SelectVehicleViewModel,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        viewModel.isSearchActive.value = false
        viewModel.isVehicleListEmpty.value = viewModel.vehicles.isEmpty()
        viewModel.searchQuery.value = ""
        viewModel.displayedVehicles.value = viewModel.vehicles
    }
}
