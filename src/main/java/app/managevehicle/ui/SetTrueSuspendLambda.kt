package app.managevehicle.ui

import com.selvinor.manage_vehicle.ManageVehicleViewModel

/**
 * Lambda yang menyetel canSubmitFlow ke true setiap kali menerima nilai String
 */
fun ManageVehicleViewModel.setCanSubmitTrue(): suspend (String) -> Unit = {
    canSubmitFlow.value = true
}
