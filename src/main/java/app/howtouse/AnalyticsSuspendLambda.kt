/*
 * Passes the activity's analyticApi and the label "How to Use" to FragmentUtils.trackScreen each
 * time this suspend body runs.
 */
package app.howtouse

import app.fragment.FragmentUtils
import com.selvinor.how_to_use.HowToUseActivity
import kotlinx.coroutines.CoroutineScope

class AnalyticsSuspendLambda(
    val activity: HowToUseActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val profileTracker = activity.analyticApi
        FragmentUtils.trackScreen(profileTracker, "How to Use")
    }
}
