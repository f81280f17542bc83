/*
 * Sets the view model's canSubmit flag to false whenever invoked; the received list is ignored.
 */
package app.managevehicle.ui

import com.selvinor.manage_vehicle.ManageVehicleViewModel

class HideProgressLambda(private val vm: ManageVehicleViewModel) : suspend (List<*>.() -> Unit) {
    override suspend fun invoke(items: List<*>) {
        vm.canSubmit.value = false
    }
}
