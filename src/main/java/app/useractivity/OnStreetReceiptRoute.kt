package app.useractivity

import G0.g0_2
import android.content.Intent
import i.h_2
import app.core.TicketReceiptUtils

class OnStreetReceiptRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: h_2<Intent>,
    val historyState: g0_2<UserActivityUiState>
) {
    /**
     * Acts only when show is set; otherwise nothing is launched or cleared.
     */
    suspend operator fun invoke() {
        val (show, ticketId) = historyState.value.goToOnStreetDetailsHistoryEvent
        if (show) {
            // Throws if historyNavigation has not been injected yet
            fragment.historyNavigation
            val intent = TicketReceiptUtils.createReceiptIntent(
                fragment.requireActivity(),
                ticketId
            )
            resultLauncher.a(intent)

            // Cleared after the launch, so a failure while building the intent leaves the event
            // set.
            fragment.viewModel.clearEvents()
        }
    }
}
