/*
 * Returns the activity's view model factory for kind 0, its view model store for kind 1, and its
 * default creation extras for any other kind.
 */
package app.renberia.exit

import com.selvinor.wuzz_approval.GarnoVelActivity

internal class GarnoVelViewModelSource(
    private val activity: GarnoVelActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
