package qiqo

import android.content.Context
import android.content.Intent

/** Opens the receipt of a Qiqo (agent) parking ticket. */
object QiqoReceiptIntents {
    fun createReceiptIntent(context: Context, ticketUuid: String?): Intent =
        Intent().setClassName(context, "com.selvinor.qiqo_receipt.receipt.QiqoReceiptActivity")
            .putExtra("TicketUuid", ticketUuid)
}
