/*
 * Logs an analytics event for the vehicle being edited, sends it through the view model's work
 * delegate, and shows the result in uiState. Loading is set before the call and cleared after
 * either outcome. On success, successCreateOrEdit is set. A MaxVehicleException opens the
 * max-vehicle prompt with its message, any other failure is stored as isError, and every failure
 * is also tracked.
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

class EditVehicleLambda(private val vm: ManageVehicleViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentVehicle = vm.uiState.value.currentVehicle

        // Null fields are logged as "-", so each of the six keys always has a value; for example,
        // a vehicle with no brand sends vehicleBrand = "-".
        vm.preferences.track(
            "Vehicle - Edit Vehicle Confirmation",
            hashMapOf(
                "vehicleType" to (currentVehicle.type ?: "-"),
                "vehicleNumber" to (currentVehicle.plateNumber ?: "-"),
                "vehicleBrand" to (currentVehicle.brand ?: "-"),
                "vehicleModel" to (currentVehicle.model ?: "-"),
                "vehicleYear" to (currentVehicle.year ?: "-"),
                "vehicleColor" to (currentVehicle.color ?: "-"),
            ),
        )
        vm.uiState.update {
            it.copy(
                isLoading = true,
            )
        }
        // Empty strings in colorCode, brand, model and plateNumber are sent as null, so "" and a
        // missing value reach the delegate the same way; the other fields pass through unchanged.
        when (
            val result = vm.workDelegate.collectVehicleImages(
                VehicleResponse(
                    type = currentVehicle.type,
                    colorCode = currentVehicle.colorCode?.ifEmpty { null },
                    year = currentVehicle.year,
                    brand = currentVehicle.brand?.ifEmpty { null },
                    model = currentVehicle.model?.ifEmpty { null },
                    plateNumber = currentVehicle.plateNumber?.ifEmpty { null },
                    id = currentVehicle.id,
                    identificationImageUrls = currentVehicle.identificationImageUrls,
                    skeletonNumber = currentVehicle.skeletonNumber,
                    machineNumber = currentVehicle.machineNumber,
                ),
            )
        ) {
            is Success -> {
                vm.uiState.update {
                    it.copy(
                        successCreateOrEdit = true,
                    )
                }
            }

            is Failure -> {
                val error = result.reason
                when (error) {
                    is MaxVehicleException -> {
                        vm.uiState.update {
                            it.copy(
                                showMaxVehicle = Pair(true, error.message),
                            )
                        }
                    }

                    else -> {
                        // This cast succeeds only if every reason that is not a
                        // MaxVehicleException is an ErrorInfo2.
                        vm.uiState.update {
                            it.copy(
                                isError = error as ErrorInfo2,
                            )
                        }
                    }
                }
                vm.preferences.track(
                    "Vehicle - Error",
                    hashMapOf(
                        "errorMessage" to error,
                    ),
                )
            }
        }
        // This runs after both branches, so the loading flag set before the call is cleared
        // whether it succeeded or failed.
        vm.uiState.update {
            it.copy(
                isLoading = false,
            )
        }
    }
}
