/*
 * When goToActivityDetailsEvent is flagged, hands the activity's identifier and actionType to
 * userActivityRouting.handleTicketAction, together with the host activity, child fragment manager
 * and result launcher, then clears the view model's events.
 */
package app.useractivity

import androidx.compose.runtime.MutableState
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class UserActivityRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: ActivityResultLauncher<Intent>,
    val historyState: MutableState<UserActivityUiState>
) {
    suspend operator fun invoke() {
        val (show,activity) = historyState.value.goToActivityDetailsEvent
        if (show) {
            val userActivityRouting = fragment.userActivityRouting
            // forMinor is fixed to false on this path.
            userActivityRouting.handleTicketAction(
                activity = fragment.requireActivity(),
                identifier = activity.identifier.toString(),
                status = activity.actionType.toString(),
                forMinor = false,
                fragmentManager = fragment.childFragmentManager,
                resultLauncher = resultLauncher
            )

            // Events are cleared right after the hand-off, whatever handleTicketAction did.
            fragment.viewModel.clearEvents()
        }
    }
}
