/*
 * Lazily hands back one view-model part of the activity, picked by kind.
 */
package app.renberia.list

import com.selvinor.user_wuzz.WuzzListActivity

internal class ActivityViewModelSource(private val activity: WuzzListActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Any kind other than 0 or 1 gives the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
