/*
 * Replaces the current vehicle's brand with newPlateNumber, clearing the model when the brand
 * changes. It then resets the search query, recomputes the dirty flag and dismisses the dialog.
 */
package app.managevehicle.ui

import com.selvinor.manage_vehicle.ManageVehicleViewModel
import kotlinx.coroutines.flow.update

class ResetPlateTask(
    private val viewModel: ManageVehicleViewModel,
    private val newPlateNumber: String
) {
    fun run() {
        val stateFlow = viewModel.uiState
        // A different brand invalidates the previously chosen model
        if (stateFlow.value.currentVehicle.brand != newPlateNumber) {
            stateFlow.update {
                it.copy(currentVehicle = it.currentVehicle.copy(model = null))
            }
        }
        // An empty string stores null; e.g. brand "X" with newPlateNumber "" clears the model and
        // leaves brand null.
        stateFlow.update {
            it.copy(
                currentVehicle = it.currentVehicle.copy(
                    brand = newPlateNumber.ifEmpty { null }
                )
            )
        }
        viewModel.onSearchQueryChanged("")
        viewModel.updateDirtyFlag()
        viewModel.dismissDialog()
    }
}
