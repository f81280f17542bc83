package app.managevehicle.ui

import com.selvinor.manage_vehicle.ManageVehicleViewModel

/**
 * Lambda yang menyetel canSubmitFlow ke false setiap kali menerima List
 */
fun ManageVehicleViewModel.setCanSubmitFalse(): suspend (List<*>) -> Unit = {
    canSubmitFlow.value = false
}
