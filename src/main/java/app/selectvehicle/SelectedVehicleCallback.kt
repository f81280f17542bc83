package app.selectvehicle

import G0.g0_2
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import selectvehicle.SelectVehicleModel

/**
 * When a vehicle has been created, passes it to [onVehicleSelected], clears the search
 * query and calls [onFinished].
 */
class SelectedVehicleCallback(
    private val state: g0_2<SelectVehicleUiState>,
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
