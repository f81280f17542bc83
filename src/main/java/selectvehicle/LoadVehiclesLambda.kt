package selectvehicle

import Af.E_2
import app.result.Failure
import app.result.Success
import app.ui.toVerificationModel
import com.selvinor.select_vehicle.SelectVehicleViewModel

internal class LoadVehiclesLambda(
    private val viewModel: SelectVehicleViewModel,
) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        val isLoading = viewModel.isLoadingVehicles
        isLoading.value = true
        // On failure the previously loaded vehicles stay in place; only the loading flag changes.
        when (val result = viewModel.listRepository.fetchVehicles()) {
            is Success -> viewModel.vehicles = result.value.first.map { toVerificationModel(it) }
            is Failure -> Unit
        }
        isLoading.value = false
    }
}
