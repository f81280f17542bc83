/*
 * Sets the view model's canSubmit flag to true.
 */
package app.managevehicle.ui

import com.selvinor.manage_vehicle.ManageVehicleViewModel

class LoadingStartTask(private val viewModel: ManageVehicleViewModel) {
    fun run() {
        viewModel.canSubmit.value = true
    }
}
