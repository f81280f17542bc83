/*
 * Loads the user's vehicles from the store, maps each entity to a VehicleListModel and publishes
 * the list into the view model's state, with a shimmer shown while it runs. A failure stores the
 * error reason and logs it. LoadVehiclesCoroutine runs the same load as a suspend block and
 * ignores the scope it is given.
 */
package app.vehicle_list

import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.user_vehicle.VehicleListViewModel
import app.ui.VehicleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun VehicleListViewModel.fetchVehicles() {
    // isEmpty is cleared first so the empty view stays hidden during the shimmer; only a
    // successful load sets it again.
    mutableState.update { it.copy(isShimmerLoading = true, isEmpty = false) }

    // The success value is cast without a check to a pair of an entity list and a flag, so the
    // element types are not verified here.
    when (val resp = store.saveViolations()) {
        is Success -> with(@Suppress("UNCHECKED_CAST") (resp.value as Pair<List<VehicleEntity>, Boolean>)) {

            // The pair's second element is copied into the view model's loading field.
            loading = second
            mutableState.update {
                // A missing id becomes 0, and a vehicle counts as verified only when
                // selvinorStatus equals "VERIFIED". An empty list sets isEmpty and hides the
                // select-default button.
                it.copy(
                    vehicleList = first.map { vehicle ->
                        VehicleListModel(
                            id = vehicle.id ?:0,
                            uuid = vehicle.uuid,
                            color = vehicle.color,
                            colorCode = vehicle.colorCode,
                            plateNumber = vehicle.plateNumber,
                            brand = vehicle.make,
                            nickName = vehicle.nickname,
                            isDefault = vehicle.defaultVehicle,
                            model = vehicle.model,
                            year = vehicle.year,
                            type = vehicle.vehicleType,
                            identificationImageUrls = vehicle.identificationImageUrls,
                            isVerified = vehicle.selvinorStatus == "VERIFIED",
                            isDataValid = vehicle.isValidData,
                            isVehicleRegisteredInSmartTag = vehicle.isVehicleRegisteredInSmartTag,
                            skeletonNumber = vehicle.skeletonNumber,
                            machineNumber = vehicle.machineNumber
                        )
                    },
                    isEmpty = first.isEmpty(),
                    isSelectDefaultBtnVisible = first.isNotEmpty()
                )
            }
        }

        is Failure -> {
            // A reason that isn't an ErrorInfo2 leaves isError null, but its text is still logged
            // below.
            mutableState.update { it.copy(isError = resp.reason as? ErrorInfo2) }

            apiClient.fillDeviceInfo(
                "Vehicle - Error",
                hashMapOf<String, Any>("errorMessage" to resp.reason.toString()), false
            )
        }

    }

    // Runs after either outcome and ends both the shimmer and any pull-to-refresh.
    mutableState.update {
        it.copy(
            isShimmerLoading = false,
            isRefresh = false
        )
    }
}

/** The vehicle list's load as a coroutine body, for launch(block = ...). */
class LoadVehiclesCoroutine(private val viewModel: VehicleListViewModel, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchVehicles()
}
