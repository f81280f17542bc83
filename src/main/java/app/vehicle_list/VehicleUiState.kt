/*
 * Holds the vehicle list screen's state as one immutable snapshot, which the load, delete and
 * default-selection functions replace through copy inside mutableState.update.
 */
package app.vehicle_list

import app.error.ErrorInfo2
import app.violations.VehicleInfo

data class VehicleUiState(
    val isShimmerLoading: Boolean,
    val isRefresh: Boolean,
    val vehicleList: List<VehicleListModel>,
    val isEmpty: Boolean,
    val isLoading: Boolean,
    val showSelectDefaultVehicle: List<VehicleListModel>,
    val openCreateVehicle: Pair<Boolean, Boolean>,
    val openEditVehicle: Triple<Boolean, String, Boolean>,
    val isError: ErrorInfo2?,
    val isSelectDefaultBtnVisible: Boolean
)
