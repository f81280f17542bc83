/*
 * Sets isLoading in the view model's uiState and leaves every other field unchanged.
 */
package app.selectvehicle

import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import kotlinx.coroutines.flow.update

class SetLoadingAction(
    private val viewModel: SelectVehicleViewModelCompose
) {
    suspend operator fun invoke(query: String) {
        viewModel.uiState.update { it.copy(isLoading = true) }
    }
}
