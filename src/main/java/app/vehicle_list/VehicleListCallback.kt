/*
 * Provides three function objects that forward list actions from the vehicle list activity to its
 * view model. One reloads the list, one marks a vehicle for editing in the UI state, and one
 * starts a delete.
 */
package app.vehicle_list

import androidx.lifecycle.viewModelScope
import com.selvinor.user_vehicle.VehicleListActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class VehicleListCallback(
    private val activity: VehicleListActivity
) : Function1<Any, Unit> {
    /**
     * The argument is ignored, and any call just reloads the vehicles.
     */
    override fun invoke(p1: Any) {

        activity.getViewModel().loadVehicles()

    }
}

internal class OnEditVehicleCallback(
    private val activity: VehicleListActivity
) : Function1<VehicleListModel, Unit> {
    override fun invoke(p1: VehicleListModel) {

        val vehicle = p1
        val viewModel = activity.getViewModel()
        // Sets openEditVehicle to true along with the vehicle's uuid text and the view model's
        // showEvent.
        viewModel.mutableState.update {
            it.copy(
                openEditVehicle = Triple(
                    true,
                    vehicle.uuid.toString(),
                    viewModel.showEvent
                )
            )
        }

    }
}

internal class DeleteVehicleCallback(
    private val activity: VehicleListActivity
) : Function1<VehicleListModel, Unit> {
    override fun invoke(p1: VehicleListModel) {
        val viewModel = activity.getViewModel()
        viewModel.viewModelScope.launch {
            viewModel.deleteVehicle(vehicle = p1)
        }
        // Because launch returns at once, onDeleteRequested runs without waiting for deleteVehicle
        // to finish.
        activity.getViewModel().onDeleteRequested()
    }
}
