/*
 * Returns one of the activity's view model pieces by kind: 0 gives the default factory, 1 the
 * store, and any other value the default creation extras.
 */
package app.locationmap

import com.selvinor.location_map.LocationMapActivity
import kotlin.jvm.internal.Lambda

class ViewModelOwnerLambda(
    @JvmField val activity: LocationMapActivity,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
