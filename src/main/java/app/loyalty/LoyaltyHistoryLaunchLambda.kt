/*
 * Opens the points history screen once per request: when the UI state's showHistory flag is set,
 * it starts LoyaltyPointsHistoryActivity and then clears the flag in the view model, so a rerun
 * does not launch the screen again.
 */
package app.loyalty

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.user_loyalty.ui.LoyaltyActivity
import com.selvinor.user_loyalty.ui.points.LoyaltyPointsHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoyaltyHistoryLaunchLambda(
    private val activity: LoyaltyActivity,
    private val state: State<LoyaltyUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!state.value.showHistory) return
        activity.startActivity(Intent(activity, LoyaltyPointsHistoryActivity::class.java))
        activity.viewModel.uiState.update { it.copy(showHistory = false) }
    }
}
