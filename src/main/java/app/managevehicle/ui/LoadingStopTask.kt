/*
 * Sets the view model's canSubmit flag back to false.
 */
package app.managevehicle.ui

import com.selvinor.manage_vehicle.ManageVehicleViewModel

class LoadingStopTask(private val viewModel: ManageVehicleViewModel) {
    fun run() {
        viewModel.canSubmit.value = false
    }
}
