/*
 * Routes the goToReceiptEvent activity to a receipt screen chosen by its actionType. Each
 * recognised type prepares navigation through userActivityRouting, then launches the matching
 * receipt intent for the activity's identifier via the result launcher. Unrecognised types show a
 * message dialog instead of navigating. Whichever branch runs, the view model's events are cleared
 * afterwards.
 */
package app.useractivity

import androidx.compose.runtime.MutableState
import android.content.Intent
import app.dialog.DialogHelper
import androidx.activity.result.ActivityResultLauncher
import qiqo.QiqoReceiptIntents
import receipts.QuickBookReceiptIntents
import app.core.ReceiptNavigator
import app.core.TicketReceiptUtils

class ReceiptRouteByType(
    private val fragment: HistoryFragment,
    private val resultLauncher: ActivityResultLauncher<Intent>,
    val historyState: MutableState<UserActivityUiState>
) {
    suspend operator fun invoke() {
        val (show, activity) = historyState.value.goToReceiptEvent
        if (show) {
            val userActivityRouting = fragment.userActivityRouting
            val hostActivity = fragment.requireActivity()
            // orEmpty keeps the ticket id non-null, so a null identifier still reaches the intent
            // builders.
            val ticketId = activity.identifier.orEmpty()
            // A null actionType matches none of the listed types and ends in the fallback dialog.
            val actionType = activity.actionType ?: ""
            val childFragmentManager = fragment.childFragmentManager
            when (actionType) {
                "TICKET_RFID",
                "TICKET_AGENT",
                "TICKET_EZITAMA",
                "TICKET_RFID_MEMBERSHIP",
                "TICKET_AGENT_MEMBERSHIP" -> {
                    // Membership and non-membership variants of a type share one branch and one
                    // intent builder, and each branch prepares navigation before launching.
                    userActivityRouting.prepareReceiptNavigation()
                    resultLauncher.launch(
                        ReceiptNavigator.createReceiptIntent(hostActivity, ticketId)
                    )
                }

                "TICKET_QIQO",
                "TICKET_QIQO_MEMBERSHIP" -> {
                    userActivityRouting.prepareReceiptNavigation()
                    resultLauncher.launch(
                        QiqoReceiptIntents.createReceiptIntent(hostActivity, ticketId)
                    )
                }

                "TICKET_ON_STREET" -> {
                    userActivityRouting.prepareReceiptNavigation()
                    resultLauncher.launch(
                        TicketReceiptUtils.createReceiptIntent(hostActivity, ticketId)
                    )
                }

                "QUICKBOOK" -> {
                    userActivityRouting.prepareReceiptNavigation()
                    resultLauncher.launch(
                        QuickBookReceiptIntents.createReceiptIntent(hostActivity, ticketId)
                    )
                }

                else -> {
                    // The fallback neither prepares navigation nor launches anything.
                    DialogHelper.showMessageDialog(
                        hostActivity,
                        childFragmentManager,
                        ""
                    )
                }
            }

            // Both the launch branches and the fallback reach this call.
            fragment.viewModel.clearEvents()
        }
    }
}
