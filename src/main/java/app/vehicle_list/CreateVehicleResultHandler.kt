/*
 * Turns the openCreateVehicle flag in the vehicle list UI state into a launch of the create screen
 * through the given result launcher. After launching, it asks the view model to clear its dialog
 * state.
 */
package app.vehicle_list

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.selvinor.manage_vehicle.create.CreateVehicleActivity
import com.selvinor.user_vehicle.VehicleListActivity

internal class CreateVehicleResultHandler(
    private val activity: VehicleListActivity,
    private val activityLauncher: ActivityResultLauncher<Intent>,
    private val openCreateVehicleState: State<VehicleUiState>,
) {

    fun observe() {
        // Nothing happens unless the pair's first element is true.
        if (openCreateVehicleState.value.openCreateVehicle.first) {
            val isFromCreate = openCreateVehicleState.value.openCreateVehicle.second
            val intent = Intent(activity, CreateVehicleActivity::class.java)
            // The pair's second element travels under this exact key string, so any reader of the
            // extra must use the same key.
            intent.putExtra("Violation Notification Warning", isFromCreate)
            activityLauncher.launch(intent)
            activity.viewModel.clearDialogs()
        }
    }

}
