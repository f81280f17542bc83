/*
 * Picks one view-model input from the activity by sourceIndex: 0 gives the default factory, 1 the
 * store, and any other index the default creation extras.
 */
package app.envconfig

import com.selvinor.env_config_menu.EnvConfigMenuActivity

class ActivityViewModelSource(
    val activity: EnvConfigMenuActivity,
    val sourceIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (sourceIndex) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
