/*
 * Holds the state of the vehicle selection screen. showMaxVehicleError pairs the dialog's
 * visibility with its message, and successCreateVehicle holds a just-created vehicle.
 */
package app.selectvehicle

import app.error.GenericError
import selectvehicle.SelectVehicleModel

data class SelectVehicleUiState(
    val isLoading: Boolean,
    val isLoadingProgressDialog: Boolean,
    val vehicleList: List<SelectVehicleModel>,
    val showAddVehicle: Boolean,
    val isError: GenericError?,
    val showMaxVehicleError: Pair<Boolean, String?>,
    val successCreateVehicle: SelectVehicleModel?
)
