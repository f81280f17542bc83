package app.selectvehicle

import androidx.compose.runtime.MutableState
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import selectvehicle.SelectVehicleModel

/**
 * When a vehicle has been created, passes it to [onVehicleSelected], clears the search
 * query and calls [onFinished].
 */
class SelectedVehicleCallback(
    private val state: MutableState<SelectVehicleUiState>,
    private val onVehicleSelected: (SelectVehicleModel) -> Unit,
    private val viewModel: SelectVehicleViewModelCompose,
    private val onFinished: () -> Unit,
) {

    /**
     * Does nothing until CreateVehicleAction sets successCreateVehicle. The field is not reset
     * here, so a second call hands the same vehicle over again.
     */
    suspend operator fun invoke() {
        state.value.successCreateVehicle?.let { vehicle ->
            onVehicleSelected(vehicle)
            viewModel.query = ""
            onFinished()
        }
    }
}
