/*
 * Closes the activity with RESULT_OK when the captured UI state reports a successful create or
 * edit; in any other state the activity stays open.
 */
package app.managevehicle.ui

import android.app.Activity
import com.selvinor.manage_vehicle.ManageVehicleActivity
import kotlinx.coroutines.CoroutineScope

class FinishWithResult(
    val uiState: ManageVehicleUiState,
    val activity: ManageVehicleActivity,
) {
    suspend operator fun invoke(`$this$collect`: CoroutineScope) {
        if (uiState.successCreateOrEdit) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
