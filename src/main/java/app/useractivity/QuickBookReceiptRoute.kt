/*
 * When goToQuickBookDetailsHistoryEvent is flagged, builds a receipt intent for its ticket id with
 * QuickBookReceiptIntents, launches it through the fragment's result launcher, then clears the
 * view model's events.
 */
package app.useractivity

import androidx.compose.runtime.MutableState
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import receipts.QuickBookReceiptIntents

class QuickBookReceiptRoute(
    private val fragment: HistoryFragment,
    private val resultLauncher: ActivityResultLauncher<Intent>,
    val historyState: MutableState<UserActivityUiState>
) {
    suspend operator fun invoke() {
        val (show, ticketId) = historyState.value.goToQuickBookDetailsHistoryEvent
        if (show) {
            // Throws if historyNavigation has not been injected yet
            fragment.historyNavigation
            val intent = QuickBookReceiptIntents.createReceiptIntent(
                fragment.requireActivity(),
                ticketId
            )
            resultLauncher.launch(intent)

            // Events are cleared only once the intent has been launched, and only when the flag
            // was set.
            fragment.viewModel.clearEvents()
        }
    }
}
