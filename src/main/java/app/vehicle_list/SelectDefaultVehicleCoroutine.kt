package app.vehicle_list

import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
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

/**
 * Makes [vehicle] the default (the vehicle list's kind-3 dispatcher: fetchViolation with its id sets the default)
 * and closes the choice; the list reloads on success, a refusal shows as the error.
 */
suspend fun VehicleListViewModel.setDefaultVehicle(vehicle: VehicleListModel) {
    resetState()
    mutableState.update { it.copy(isLoading = true) }
    when (val resp = sessionStore.fetchViolation(vehicle.id.toString())) {
        is Success -> fetchVehicles()
        is Failure -> mutableState.update { it.copy(isError = resp.reason as? ErrorInfo2) }
    }
    mutableState.update { it.copy(isLoading = false) }
}
