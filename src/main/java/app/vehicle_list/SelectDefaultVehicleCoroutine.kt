package app.vehicle_list

import com.selvinor.user_vehicle.VehicleListViewModel
import kotlinx.coroutines.flow.update

/**
 * An empty vehicleList still sets an empty list and logs the event.
 */
suspend fun VehicleListViewModel.selectDefaultVehicle() {
    mutableState.update {
        it.copy(
            showSelectDefaultVehicle = it.vehicleList
        )
    }

    // Log select default event
    apiClient.fillDeviceInfo("Vehicle - Select Default", hashMapOf(), false)
}
