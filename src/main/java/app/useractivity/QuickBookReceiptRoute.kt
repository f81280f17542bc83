package app.useractivity

import G0.g0_2
import android.content.Intent
import i.h_2
import receipts.QuickBookReceiptIntents

class QuickBookReceiptRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: h_2<Intent>,
    val historyState: g0_2<UserActivityUiState>
) {
    /**
     * Acts only when show is set; otherwise nothing is launched or cleared.
     */
    suspend operator fun invoke() {
        val (show, ticketId) = historyState.value.goToQuickBookDetailsHistoryEvent
        if (show) {
            // Throws if historyNavigation has not been injected yet
            fragment.historyNavigation
            val intent = QuickBookReceiptIntents.createReceiptIntent(
                fragment.requireActivity(),
                ticketId
            )
            resultLauncher.a(intent)

            // Reached only after the launch, so an exception before it leaves the event set.
            fragment.viewModel.clearEvents()
        }
    }
}
