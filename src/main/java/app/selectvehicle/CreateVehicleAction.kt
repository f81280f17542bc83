/*
 * Creates a vehicle through the view model's repository and shows progress, success or failure in
 * its uiState flow. The progress dialog flag is raised before the call and cleared after either
 * outcome. A success stores the new vehicle for a later step to pick up. A failure is logged, then
 * shown as either the max-vehicle dialog or a generic error.
 */
package app.selectvehicle

import app.error.GenericError
import app.result.Failure
import app.result.Success
import app.ui.toVerificationModel
import app.violations.MaxVehicleException
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import kotlinx.coroutines.flow.update
import N7.FragmentUtils

/**
 * Action that creates a new vehicle and posts the result to UI state.
 * On success, sets successCreateVehicle so the caller can pass the new vehicle on.
 */
class CreateVehicleAction(
    private val viewModel: SelectVehicleViewModelCompose,
    private val licensePlate: String,
    private val type: String
) {
    suspend operator fun invoke() {
        viewModel.uiState.update { it.copy(isLoadingProgressDialog = true) }
        // The literal text "null" is sent as a missing plate.
        val plate = if (licensePlate == "null") null else licensePlate
        when (val result = viewModel.vehicleRepository.createVehicle(plate, type)) {
            is Success -> viewModel.uiState.update {
                it.copy(
                    showAddVehicle = false,
                    successCreateVehicle = result.value.toVerificationModel()
                )
            }
            is Failure -> {
                val error = result.reason
                FragmentUtils.logEvent(
                    viewModel.context,
                    "Vehicle - Error",
                    hashMapOf("errorMessage" to error.toString())
                )
                // Only MaxVehicleException gets its own dialog with its message. Every other
                // failure is cast to GenericError.
                if (error is MaxVehicleException) {
                    viewModel.uiState.update { it.copy(showMaxVehicleError = Pair(true, error.message)) }
                } else {
                    viewModel.uiState.update { it.copy(isError = error as GenericError) }
                }
            }
        }
        viewModel.uiState.update { it.copy(isLoadingProgressDialog = false) }
    }
}
