/*
 * Logs an add-vehicle analytics event, submits the current vehicle through the view model's work
 * delegate, and shows the result in uiState. Loading is set before the call and cleared after
 * either outcome. On failure, a MaxVehicleException opens the max-vehicle prompt and any other
 * reason becomes isError. The failure is tracked both before and after that state change.
 */
package app.managevehicle.ui

import app.result.Failure
import app.result.Success
import app.violations.MaxVehicleException
import app.violations.VehicleResponse
import app.error.ErrorInfo2
import com.selvinor.manage_vehicle.ManageVehicleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SaveVehicleLambda(private val vm: ManageVehicleViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentVehicle = vm.uiState.value.currentVehicle

        // Missing fields are logged as "-", and the extra Source key marks the event as coming
        // from the add page.
        vm.preferences.track(
            "Vehicle Add Vehicle Confirmation",
            hashMapOf(
                "vehicleType" to (currentVehicle.type ?: "-"),
                "vehicleNumber" to (currentVehicle.plateNumber ?: "-"),
                "vehicleBrand" to (currentVehicle.brand ?: "-"),
                "vehicleModel" to (currentVehicle.model ?: "-"),
                "vehicleYear" to (currentVehicle.year ?: "-"),
                "vehicleColor" to (currentVehicle.color ?: "-"),
                "Source" to "Add Vehicle Page",
            ),
        )
        vm.uiState.update {
            it.copy(
                isLoading = true,
            )
        }

        // Unlike the edit path, empty strings are passed to the delegate as they are rather than
        // turned into null.
        when (val result = vm.workDelegate.collectVehicleImages(
            VehicleResponse(
                type = currentVehicle.type,
                colorCode = currentVehicle.colorCode,
                year = currentVehicle.year,
                brand = currentVehicle.brand,
                model = currentVehicle.model,
                plateNumber = currentVehicle.plateNumber,
                id = currentVehicle.id,
                identificationImageUrls = currentVehicle.identificationImageUrls,
                skeletonNumber = currentVehicle.skeletonNumber,
                machineNumber = currentVehicle.machineNumber,
            ),
        )) {
            is Success -> {
                // successCreateOrEdit is only set here, and error fields are left untouched.
                vm.uiState.update {
                    it.copy(
                        successCreateOrEdit = true,
                    )
                }
            }

            is Failure -> {
                val error = result.reason
                // This first error event carries a page key and the reason's string form, and it
                // is sent before uiState changes.
                vm.preferences.track(
                    "Vehicle - Error",
                    hashMapOf(
                        "page" to "Edit Vehicle Page",
                        "errorMessage" to error.toString(),
                    ),
                )
                when (error) {
                    is MaxVehicleException -> {
                        vm.uiState.update {
                            it.copy(
                                showMaxVehicle = Pair(true, error.message),
                            )
                        }
                    }

                    else -> {
                        // Every failure other than MaxVehicleException goes into uiState.error as
                        // a ErrorInfo2.
                        vm.uiState.update {
                            it.copy(
                                isError = error as ErrorInfo2,
                            )
                        }
                    }
                }
                // A second error event follows, carrying the raw reason object instead of its
                // string form and no page key.
                vm.preferences.track(
                    "Vehicle - Error",
                    hashMapOf(
                        "errorMessage" to error,
                    ),
                )
            }
        }
        // This clears loading on both paths, pairing with the update made before the delegate
        // call.
        vm.uiState.update {
            it.copy(
                isLoading = false,
            )
        }
    }
}
