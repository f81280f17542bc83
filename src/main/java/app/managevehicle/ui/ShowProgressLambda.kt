/*
 * Sets the view model's canSubmit flag to true whenever invoked; the received flow is never
 * collected.
 */
package app.managevehicle.ui

import com.selvinor.manage_vehicle.ManageVehicleViewModel
import kotlinx.coroutines.flow.Flow

class ShowProgressLambda(private val vm: ManageVehicleViewModel) : suspend (Flow<*>.() -> Unit) {
    override suspend fun invoke(flow: Flow<*>) {
        vm.canSubmit.value = true
    }
}
