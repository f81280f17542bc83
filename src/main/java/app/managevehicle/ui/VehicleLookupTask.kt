/*
 * Asks typeSelector.fetchViolation about the current vehicle's type and emits the result to the
 * collector. On failure it tracks a "Vehicle - Error" event with the reason and emits an empty
 * list, so either result case emits exactly one value.
 */
package app.managevehicle.ui

import utils.FragmentUtils
import com.selvinor.manage_vehicle.ManageVehicleViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.result.Failure
import app.result.Success

class VehicleLookupTask(
    private val viewModel: ManageVehicleViewModel,
    private val collector: FlowCollector<Any?>
) {
    suspend fun run() {
        // A null type is passed as an empty string.
        val vehicleType = viewModel.uiState.value.currentVehicle.type ?: ""
        when (val result = viewModel.typeSelector.fetchViolation(vehicleType)) {
            is Success -> collector.emit(result.value)
            is Failure -> {
                FragmentUtils.trackEvent(
                    viewModel.preferences,
                    "Vehicle - Error",
                    hashMapOf("errorMessage" to result.reason)
                )
                collector.emit(ArrayList<Any>())
            }
        }
    }
}
