/*
 * Returns the activity's view-model factory for index 0, its store for index 1, or its creation
 * extras for any other index.
 */
package app.pin

import com.selvinor.pin.PinActivity

class PinActivityProviders(
    private val activity: PinActivity,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
