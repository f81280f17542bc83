package app.useractivity

import G0.g0_2
import android.content.Intent
import i.h_2
import qiqo.QiqoReceiptIntents

class QiqoReceiptRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: h_2<Intent>,
    val historyState: g0_2<UserActivityUiState>
) {
    /**
     * Acts only when show is set; otherwise nothing is launched or cleared.
     */
    suspend operator fun invoke() {
        val (show, ticketId) = historyState.value.goToQiqoDetailsHistoryEvent
        if (show) {
            // Throws if historyNavigation has not been injected yet
            fragment.historyNavigation
            val intent = QiqoReceiptIntents.createReceiptIntent(
                fragment.requireActivity(),
                ticketId
            )
            resultLauncher.a(intent)

            // Cleared after the launch, so a failure in creating the intent skips clearing.
            fragment.viewModel.clearEvents()
        }
    }
}
