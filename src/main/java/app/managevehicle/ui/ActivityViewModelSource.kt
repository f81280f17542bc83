/*
 * Returns the activity's default view model factory for caseIndex 0, its ViewModelStore for 1, and
 * its default creation extras for any other index.
 */
package app.managevehicle.ui

import com.selvinor.manage_vehicle.ManageVehicleActivity

class ActivityViewModelSource(
    val activity: ManageVehicleActivity,
    val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
