/*
 * Resets the selection screen: it hides progress, clears the search query, shows the full
 * selectedVehicles list, and raises the sync flag only when that list is empty.
 */
package selectvehicle

import kotlinx.coroutines.CoroutineScope
import com.selvinor.select_vehicle.SelectVehicleViewModel

internal class InitialStateLambda(
    private val viewModel: SelectVehicleViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressVisible.value = false
        viewModel.syncVisible.value = viewModel.selectedVehicles.isEmpty()
        viewModel.searchQuery.value = ""
        viewModel.vehicles.value = viewModel.selectedVehicles
    }
}
