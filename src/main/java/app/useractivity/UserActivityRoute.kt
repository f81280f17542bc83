package app.useractivity

import G0.g0_2
import android.content.Intent
import i.h_2

class UserActivityRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: h_2<Intent>,
    val historyState: g0_2<UserActivityUiState>
) {
    suspend operator fun invoke() {
        val (show,activity) = historyState.value.goToActivityDetailsEvent
        if (show) {
            // A null identifier or actionType would reach toString() as the text "null", not an
            // empty string.
            val userActivityRouting = fragment.userActivityRouting
            userActivityRouting.handleTicketAction(
                activity = fragment.requireActivity(),
                identifier = activity.identifier.toString(),
                status = activity.actionType.toString(),
                forMinor = false,
                fragmentManager = fragment.childFragmentManager,
                resultLauncher = resultLauncher
            )

            // Runs after handleTicketAction returns, so an exception there leaves the event set.
            fragment.viewModel.clearEvents()
        }
    }
}
