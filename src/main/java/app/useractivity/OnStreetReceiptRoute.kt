/*
 * When goToOnStreetDetailsHistoryEvent is flagged, builds a receipt intent for its ticket id with
 * TicketReceiptUtils, launches it through the fragment's result launcher, then clears the view
 * model's events.
 */
package app.useractivity

import androidx.compose.runtime.MutableState
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.core.TicketReceiptUtils

class OnStreetReceiptRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: ActivityResultLauncher<Intent>,
    val historyState: MutableState<UserActivityUiState>
) {
    suspend operator fun invoke() {
        val (show, ticketId) = historyState.value.goToOnStreetDetailsHistoryEvent
        if (show) {
            // Throws if historyNavigation has not been injected yet
            fragment.historyNavigation
            val intent = TicketReceiptUtils.createReceiptIntent(
                fragment.requireActivity(),
                ticketId
            )
            resultLauncher.launch(intent)

            // Events are cleared only after the launch, and only when the flag was set.
            fragment.viewModel.clearEvents()
        }
    }
}
