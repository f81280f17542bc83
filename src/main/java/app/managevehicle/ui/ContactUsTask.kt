/*
 * Reports a contact request for the vehicle being added or edited. It tracks an analytics event
 * built from the current vehicle, raises isLoading, and runs logger.contactUs() through
 * workDelegate.safely. It then stores either an openWhatsApp pair or an error in uiState before
 * lowering isLoading again.
 */
package app.managevehicle.ui

import utils.FragmentUtils
import com.selvinor.manage_vehicle.ManageVehicleViewModel
import kotlinx.coroutines.flow.update
import app.error.ErrorInfo2
import app.renberia.list.contactUs
import app.result.Failure
import app.result.Success

class ContactUsTask(private val viewModel: ManageVehicleViewModel) {
    suspend fun run() {
        val stateFlow = viewModel.uiState
        val currentVehicle = stateFlow.value.currentVehicle
        // Edit mode picks the edit-page event name; otherwise the add-page name is used.
        val eventType = if (stateFlow.value.isEditMode) {
            "Vehicle - Edit Vehicle Page - Contact Us"
        } else {
            "Vehicle - Add Vehicle Page - Contact Us"
        }

        // Each null vehicle field is sent as "-", so all six keys are always present.
        val params = hashMapOf(
            "vehicleType" to (currentVehicle.type ?: "-"),
            "vehicleNumber" to (currentVehicle.plateNumber ?: "-"),
            "vehicleBrand" to (currentVehicle.brand ?: "-"),
            "vehicleModel" to (currentVehicle.model ?: "-"),
            "vehicleYear" to (currentVehicle.year ?: "-"),
            "vehicleColor" to (currentVehicle.color ?: "-")
        )

        FragmentUtils.trackEvent(viewModel.preferences, eventType, params)

        stateFlow.update { it.copy(isLoading = true) }

        val logger = viewModel.logger
        when (val result = viewModel.workDelegate.safely { logger.contactUs() }) {
            is Success -> {
                val data = result.value
                stateFlow.update {
                    // The vehicle is read from the state inside update, and the success value must
                    // be a String or null for this cast.
                    it.copy(openWhatsApp = Pair(it.currentVehicle, data as String?))
                }
            }
            is Failure -> {
                val error = result.reason
                // isError is set before the error event is tracked.
                stateFlow.update { it.copy(isError = error as? ErrorInfo2) }
                FragmentUtils.trackEvent(
                    viewModel.preferences,
                    "Vehicle - Error",
                    hashMapOf("errorMessage" to error)
                )
            }
        }

        // This runs after either branch, so the loading flag is lowered on success and on failure.
        stateFlow.update { it.copy(isLoading = false) }
    }
}
