/*
 * Acts as a no-argument function that returns the activity's view-model factory for 0, its store
 * for 1, and its default creation extras for any other id.
 */
package app.missiondetails

import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsActivity

class ViewModelLambda(
    private val activity: MissionHistoryDetailsActivity,
    private val lambdaId: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (lambdaId) {
            0 -> {activity.defaultViewModelProviderFactory}
            1 -> {activity.viewModelStore
                }
            else -> { activity.defaultViewModelCreationExtras }
        }
    }
}
