/*
 * Returns, by kind, the activity's default view-model factory (0), its view-model store (1) or,
 * for any other value, its default creation extras.
 */
package app.mission.detail

import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsActivity
import kotlin.jvm.functions.Function0

internal class ActivityViewModelSource(
    private val activity: MissionDetailsActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
