/*
 * Launches DeleteVehicleTask as a new coroutine in the view model's viewModelScope; run returns at
 * once without waiting for it to finish.
 */
package app.managevehicle.ui

import androidx.lifecycle.viewModelScope
import com.selvinor.manage_vehicle.ManageVehicleViewModel
import kotlinx.coroutines.launch

class DeleteVehicleLauncher(private val viewModel: ManageVehicleViewModel) {
    suspend fun run() {
        viewModel.viewModelScope.launch {
            DeleteVehicleTask(viewModel).run()
        }
    }
}
