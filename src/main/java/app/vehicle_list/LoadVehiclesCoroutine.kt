package app.vehicle_list

import app.result.Failure
import app.result.Success
import com.selvinor.user_vehicle.VehicleListViewModel
import kotlinx.coroutines.flow.update

suspend fun VehicleListViewModel.loadVehicles() {
    // isEmpty is cleared first so the empty view does not show under the shimmer.
    mutableState.update { it.copy(isShimmerLoading = true, isEmpty = false) }

    when (val resp = vehicleRepository.getVehicles()) {
        is Success -> with(resp.value) {

            // On success the value is a pair: first is the vehicle list, second goes into loading.
            loading = second
            // isVerified is true only for status exactly "VERIFIED"; any other or null status
            // gives false. isEmpty and isSelectDefaultBtnVisible are always opposite.
            mutableState.update {
                it.copy(
                    vehicleList = first.map { vehicle ->
                        VehicleListModel(
                            id = vehicle.id ?:0,
                            uuid = vehicle.uuid,
                            color = vehicle.color,
                            colorCode = vehicle.colorCode,
                            plateNumber = vehicle.plateNumber,
                            brand = vehicle.brand,
                            nickName = vehicle.nickName,
                            isDefault = vehicle.isDefault,
                            model = vehicle.model,
                            year = vehicle.year,
                            type = vehicle.type,
                            identificationImageUrls = vehicle.identificationImageUrls,
                            isVerified = vehicle.status == "VERIFIED",
                            isDataValid = vehicle.isDataValid,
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
            // On failure the earlier vehicleList stays as it was; only isError is set.
            mutableState.update { it.copy(isError = resp.reason) }

            apiClient.fillDeviceInfo(
                "Vehicle - Error",
                hashMapOf("errorMessage" to resp.reason)
            )
        }

    }

    // This runs after both branches, so the shimmer and refresh flags always end false.
    mutableState.update {
        it.copy(
            isShimmerLoading = false,
            isRefresh = false
        )
    }
}
