/*
 * Maps a history item's actionType string to a one-shot navigation event in the view model's
 * _menuState, carrying the item's identifier. Most types also log a screen view. Any type not
 * listed sets showUpdateAppsEvent instead of opening a receipt.
 */
package app.useractivity

import app.action.HistoryModel
import app.tracking.trackScreen
import com.selvinor.user_activity.UserActivityContainerViewModel
import kotlinx.coroutines.flow.update

/**
 * ActionDispatcher index 8 builds a new instance for each call.
 */
class ReceiptActionHandler(
    private val action: HistoryModel,
    private val viewModel: UserActivityContainerViewModel
) {

    /**
     * Opens the receipt view that matches the type of the history item.
     */

    suspend fun invoke() {

        val refId = action.identifier
        val receiptAction = action.actionType

        // Matching is exact and case-sensitive. TICKET_ON_STREET sets its event without any
        // tracking call.
        when (receiptAction) {

            "TICKET_ON_STREET" -> {
                viewModel._menuState.update {
                    it.copy(
                        goToOnStreetDetailsHistoryEvent = Pair(true, refId)
                    )
                }

            }

            "QUICKBOOK" -> {
                viewModel.tracker.trackScreen("View Receipt - Quickbook")
                viewModel._menuState.update {
                    it.copy(
                        goToQuickBookDetailsHistoryEvent = Pair(true, refId)
                    )
                }

            }

            "TICKET_QIQO", "TICKET_QIQO_MEMBERSHIP" -> {
                // Both QIQO types are logged under the same screen name that TICKET_AGENT uses
                // below.
                viewModel.tracker.trackScreen("View Receipt - Agent")
                viewModel._menuState.update {
                    it.copy(
                        goToQiqoDetailsHistoryEvent = Pair(true, refId)
                    )
                }
            }

            "TICKET_RFID", "TICKET_EZITAMA", "TICKET_AGENT_MEMBERSHIP", "TICKET_AGENT", "TICKET_RFID_MEMBERSHIP" -> {
                // All five types here open the parking ticket details. Only EZITAMA, AGENT and the
                // two RFID types log a screen; TICKET_AGENT_MEMBERSHIP opens without tracking.
                if (receiptAction == "TICKET_EZITAMA") {
                    viewModel.tracker.trackScreen("View Receipt - EZI")
                }
                if (receiptAction == "TICKET_AGENT") {
                    viewModel.tracker.trackScreen("View Receipt - Agent")
                }
                if (receiptAction == "TICKET_RFID" || receiptAction == "TICKET_RFID_MEMBERSHIP") {
                    viewModel.tracker.trackScreen("View Receipt - Wuzz")
                }
                viewModel._menuState.update {
                    it.copy(
                        goToParkingTicketDetailsHistoryEvent = Pair(true, refId)
                    )
                }
            }

            else -> {
                // Reached for every actionType not matched above, so a new type needs its own
                // branch to open a receipt.
                viewModel._menuState.update {
                    it.copy(
                        showUpdateAppsEvent = true
                    )
                }

            }

        }

    }
}
