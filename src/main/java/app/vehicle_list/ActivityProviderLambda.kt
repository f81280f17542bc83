/*
 * Returns the activity's view-model provider factory when kind is 0, its view-model store when
 * kind is 1, and its default creation extras for any other kind.
 */
package app.vehicle_list

import com.selvinor.user_vehicle.VehicleListActivity
import kotlin.jvm.internal.Lambda

class ActivityProviderLambda(private val activity: VehicleListActivity, private val kind: Int) : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
