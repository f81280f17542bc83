package app.managevehicle.ui

import utils.FragmentUtils
import com.selvinor.manage_vehicle.ManageVehicleViewModel
import kotlinx.coroutines.flow.update

class DeleteVehicleTask(private val viewModel: ManageVehicleViewModel) {
    suspend fun run() {
        val stateFlow = viewModel.uiState
        val currentVehicle = stateFlow.value.currentVehicle

        // Null fields are logged as "-", so every key is always present in the event.
        val params = hashMapOf(
            "vehicleType" to (currentVehicle.type ?: "-"),
            "vehicleNumber" to (currentVehicle.plateNumber ?: "-"),
            "vehicleBrand" to (currentVehicle.brand ?: "-"),
            "vehicleModel" to (currentVehicle.model ?: "-"),
            "vehicleYear" to (currentVehicle.year ?: "-"),
            "vehicleColor" to (currentVehicle.color ?: "-")
        )
        FragmentUtils.trackEvent(viewModel.preferences, "Vehicle - Edit Vehicle Delete", params)

        // The delete dialog opens; its stronger warning is for a vehicle whose status is exactly
        // "VERIFIED" and that shows no traffic violation notification.
        stateFlow.update {
            it.copy(
                showConfirmDelete = !(it.trafficViolationNotificationVisible) &&
                    (it.currentVehicle.status == "VERIFIED")
            )
        }
    }
}
