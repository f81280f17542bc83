/*
 * Opens the wallet-unavailable sheet for a ticket and an action type, always marking the payment
 * change as forced.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.selvinor.user_wallet.not_available.WalletUnavailableBtmSheetActivity

fun startWalletUnavailableSheet(
    context: Context,
    ticketUuid: String?,
    actionType: String?
) {
    val intent = Intent(context, WalletUnavailableBtmSheetActivity::class.java).apply {
        // NEW_TASK lets a non-activity context start the sheet; REORDER_TO_FRONT brings an
        // existing instance forward instead of stacking another.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

        putExtra("TICKET_UUID", ticketUuid)
        putExtra("ACTION_TYPE", actionType)
        putExtra("IS_FORCE_CHANGE_PAYMENT", true)
    }

    context.startActivity(intent)
}
