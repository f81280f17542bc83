/*
 * A supplier that returns the activity's view-model factory for kind 0, its store for kind 1, and
 * its default creation extras otherwise.
 */
package reward.details

import com.selvinor.user_loyalty.ui.reward.details.RewardDetailsActivity

class ActivityViewModelSource(
    private val activity: RewardDetailsActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
