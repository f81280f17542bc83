/*
 * Deletes a vehicle through the session store while isLoading is set. On success the list is
 * fetched again through fetchVehicles; on failure the reason goes into state and an error event is
 * logged.
 */
package app.vehicle_list

import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.user_vehicle.VehicleListViewModel
import kotlinx.coroutines.flow.update

suspend fun VehicleListViewModel.deleteVehicle(vehicle: VehicleListModel) {
    mutableState.update { it.copy(isLoading = true) }

    val id = vehicle.id.toString()
    when (val resp = sessionStore.deleteVehicle(id)) {
        is Success -> fetchVehicles()
        is Failure -> {
            mutableState.update {
                it.copy(isError = resp.reason as? ErrorInfo2)
            }

            // Logged once, after the state is set.
            apiClient.fillDeviceInfo(
                "Vehicle - Error",
                hashMapOf<String, Any>(
                    "page" to "Vehicle List Page",
                    "errorMessage" to resp.reason.toString()
                ), false
            )
        }
    }

    // This runs after either outcome, so loading ends only once the reload or the error handling
    // has finished.
    mutableState.update { it.copy(isLoading = false) }
}
