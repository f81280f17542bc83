/*
 * Fetches makes from makeSource and emits them to the collector, holding canSubmit true meanwhile.
 * A failure is tracked as a "Vehicle - Error" event with its reason, and an empty list is emitted
 * instead.
 */
package app.managevehicle.ui

import utils.FragmentUtils
import com.selvinor.manage_vehicle.ManageVehicleViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.result.Failure
import app.result.Success

class VehicleLoadingTask(
    private val viewModel: ManageVehicleViewModel,
    private val collector: FlowCollector<Any?>
) {
    suspend fun run() {
        viewModel.canSubmit.value = true
        when (val result = viewModel.makeSource.fetchMakes()) {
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
        // The flag is cleared only after the emit in either branch has returned.
        viewModel.canSubmit.value = false
    }
}
