/*
 * Posts the current vehicle's brand and type through colorSelector.postViolation and emits the
 * returned value to the collector. On failure it tracks a "Vehicle - Error" event with the reason
 * and emits an empty list instead.
 */
package app.managevehicle.ui

import utils.FragmentUtils
import com.selvinor.manage_vehicle.ManageVehicleViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.result.Failure
import app.result.Success

class VehicleSubmitTask(
    private val viewModel: ManageVehicleViewModel,
    private val collector: FlowCollector<Any?>
) {
    suspend fun run() {
        val currentVehicle = viewModel.uiState.value.currentVehicle
        // A null brand or type is sent as an empty string; e.g. a vehicle with no type posts
        // (brand, "").
        val brand = currentVehicle.brand ?: ""
        val plateType = currentVehicle.type ?: ""
        when (val result = viewModel.colorSelector.postViolation(brand, plateType)) {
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
