/*
 * When goToQiqoDetailsHistoryEvent is flagged, builds a receipt intent for its ticket id with
 * QiqoReceiptIntents, launches it through the fragment's result launcher, then clears the view
 * model's events.
 */
package app.useractivity

import androidx.compose.runtime.MutableState
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import qiqo.QiqoReceiptIntents

class QiqoReceiptRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: ActivityResultLauncher<Intent>,
    val historyState: MutableState<UserActivityUiState>
) {
    suspend operator fun invoke() {
        val (show, ticketId) = historyState.value.goToQiqoDetailsHistoryEvent
        if (show) {
            // Throws if historyNavigation has not been injected yet
            fragment.historyNavigation
            val intent = QiqoReceiptIntents.createReceiptIntent(
                fragment.requireActivity(),
                ticketId
            )
            resultLauncher.launch(intent)

            // This runs after the launch, so the event stays set if building or launching the
            // intent throws.
            fragment.viewModel.clearEvents()
        }
    }
}
