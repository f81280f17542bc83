/*
 * Sets loading, asks violationStore.saveViolations for a result, and on Success replaces
 * selectedVehicles with the first list of the returned pair, mapped through toVerificationModel;
 * loading is cleared afterwards.
 */
package selectvehicle

import kotlinx.coroutines.CoroutineScope
import app.result.Failure
import app.result.Success
import app.ui.toVerificationModel
import app.ui.VehicleEntity
import com.selvinor.select_vehicle.SelectVehicleViewModel

internal class LoadVehiclesLambda(
    private val viewModel: SelectVehicleViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isLoading = viewModel.loading
        isLoading.value = true
        // On Failure selectedVehicles keeps whatever value it had before this call.
        when (val result = viewModel.violationStore.saveViolations()) {
            is Success -> viewModel.selectedVehicles = (result.value as Pair<List<VehicleEntity>, Boolean>).first.map { it.toVerificationModel() }
            is Failure -> Unit
        }
        isLoading.value = false
    }
}
