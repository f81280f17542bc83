/*
 * Creates a vehicle from the add sheet's input through violationDispatcher.postViolation while
 * loadingDialog is set. On Success the returned VehicleEntity becomes selectedVehicle. On Failure
 * the error is tracked as a "Vehicle - Error" event, then routed to errorMessage or to error.
 * loadingDialog is cleared on both paths.
 */
package selectvehicle

import kotlinx.coroutines.CoroutineScope
import app.result.Failure
import app.result.Success
import app.ui.toVerificationModel
import app.violations.MaxVehicleException
import app.error.ErrorInfo2
import app.ui.VehicleEntity
import utils.FragmentUtils
import com.selvinor.select_vehicle.SelectVehicleViewModel

internal class SubmitVehicleLambda(
    private val viewModel: SelectVehicleViewModel,
    private val brand: String?,
    private val plateNumber: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isCreating = viewModel.loadingDialog
        isCreating.value = true
        // The brand may arrive as the literal text "null"; treat it as no brand.
        val brandOrNull = if (brand == "null") null else brand
        // The add sheet hands (plate, type) in as (brand, plateNumber): postViolation takes the plate, then the type.
        when (val result = viewModel.violationDispatcher.postViolation(brandOrNull.orEmpty(), plateNumber)) {
            is Success -> {
                viewModel.selectedVehicle.value = (result.value as VehicleEntity).toVerificationModel()
                isCreating.value = false
            }
            is Failure -> {
                val error = result.reason
                FragmentUtils.trackEvent(viewModel.profileTracker,
                    "Vehicle - Error",
                    hashMapOf("errorMessage" to error.toString()),
                )
                // A MaxVehicleException is shown as its message text; every other failure reason
                // is passed on as ErrorInfo2 to the error field.
                if (error is MaxVehicleException) {
                    viewModel.errorMessage.value = error.message
                } else {
                    viewModel.error.value = error as ErrorInfo2
                }
                isCreating.value = false
            }
        }
    }
}
