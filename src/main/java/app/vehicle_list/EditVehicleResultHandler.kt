/*
 * Turns the openEditVehicle triple in the vehicle list UI state into a launch of the edit screen
 * for one vehicle. After launching, it clears the view model's dialog state.
 */
package app.vehicle_list

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.selvinor.manage_vehicle.edit.EditVehicleActivity
import com.selvinor.user_vehicle.VehicleListActivity

internal class EditVehicleResultHandler(
    private val activity: VehicleListActivity,
    private val activityLauncher: ActivityResultLauncher<Intent>,
    private val openEditVehicleState: State<VehicleUiState>,
) {

    fun observe() {
        // The triple splits in order into the open flag, the vehicle id string and the
        // isFromCreate flag.
        val (open, vehicleId, isFromCreate) = openEditVehicleState.value.openEditVehicle
        if (open) {
            val intent = EditVehicleActivity.createIntent(activity, vehicleId, isFromCreate)
            activityLauncher.launch(intent)
            activity.viewModel.clearDialogs()
        }
    }
}
