package app.selectvehicle

import kotlinx.coroutines.flow.FlowCollector
import app.result.Failure
import app.result.Success
import app.ui.toVerificationModel
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import selectvehicle.SelectVehicleModel

/**
 * Action that loads vehicles from the violation store and emits them,
 * or an empty list when loading fails.
 */
class LoadVehiclesAction(private val viewModel: SelectVehicleViewModelCompose) {
    /**
     * A failure is not reported. The collector gets an empty list, which looks the same as having
     * no vehicles. On success, only the first element of the value is mapped.
     */
    suspend operator fun invoke(collector: FlowCollector<List<SelectVehicleModel>>) {
        when (val result = viewModel.violationStore.saveViolations()) {
            is Success -> collector.emit(result.value.first.map { it.toVerificationModel() })
            is Failure -> collector.emit(emptyList())
        }
    }
}
