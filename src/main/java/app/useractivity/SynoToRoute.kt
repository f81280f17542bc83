/*
 * When goToParkingTicketDetailsHistoryEvent is flagged, builds a receipt intent for its ticket id
 * with ReceiptNavigator, launches it through the fragment's result launcher, then clears the view
 * model's events.
 */
package app.useractivity

import androidx.compose.runtime.MutableState
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.core.ReceiptNavigator

class SynoToRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: ActivityResultLauncher<Intent>,
    val historyState: MutableState<UserActivityUiState>
) {
    suspend operator fun invoke() {
        val (show, ticketId) = historyState.value.goToParkingTicketDetailsHistoryEvent
        if (show) {
            // Throws if historyNavigation has not been injected yet
            fragment.historyNavigation
            val intent = ReceiptNavigator.createReceiptIntent(
                fragment.requireActivity(),
                ticketId
            )
            resultLauncher.launch(intent)

            // This runs after the launch, so the event stays set if the intent cannot be built or
            // launched.
            fragment.viewModel.clearEvents()
        }
    }
}
