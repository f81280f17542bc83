package app.useractivity

import G0.g0_2
import android.content.Intent
import i.h_2
import app.core.ReceiptNavigator

class SynoToRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: h_2<Intent>,
    val historyState: g0_2<UserActivityUiState>
) {
    /**
     * Does nothing unless show is set; the ticket id comes from the same event.
     */
    suspend operator fun invoke() {
        val (show, ticketId) = historyState.value.goToParkingTicketDetailsHistoryEvent
        if (show) {
            // Throws if historyNavigation has not been injected yet
            fragment.historyNavigation
            val intent = ReceiptNavigator.createReceiptIntent(
                fragment.requireActivity(),
                ticketId
            )
            resultLauncher.a(intent)

            // Runs after the launch, so an exception while building the intent leaves the event
            // uncleared.
            fragment.viewModel.clearEvents()
        }
    }
}
