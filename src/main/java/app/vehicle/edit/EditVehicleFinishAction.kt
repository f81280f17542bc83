/*
 * A suspend function object that closes the edit-vehicle activity only when the captured UI state
 * has finishActivity set; the scope argument goes unused.
 */
package app.vehicle.edit

import app.managevehicle.ui.ManageVehicleUiState
import com.selvinor.manage_vehicle.edit.EditVehicleActivity
import kotlinx.coroutines.CoroutineScope

class EditVehicleFinishAction(
    private val uiState: ManageVehicleUiState,
    private val activity: EditVehicleActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(param: CoroutineScope) {
        if (uiState.finishActivity) {
            activity.finish()
        }
    }
}
