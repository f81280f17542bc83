package selectvehicle

import kotlinx.coroutines.CoroutineScope
import app.result.Failure
import app.result.Success
import app.ui.toVerificationModel
import com.selvinor.select_vehicle.SelectVehicleViewModel

internal class LoadVehiclesLambda(
    private val viewModel: SelectVehicleViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
