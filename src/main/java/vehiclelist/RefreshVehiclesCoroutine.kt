package vehiclelist

import app.vehicle_list.fetchVehicles
import com.selvinor.user_vehicle.VehicleListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Reloads the vehicle list when its screen comes back to the foreground, showing the refresh state meanwhile. */
class RefreshVehiclesCoroutine(private val viewModel: VehicleListViewModel, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableState.update { it.copy(isRefresh = true) }
        viewModel.fetchVehicles()
    }
}
