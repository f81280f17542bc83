/*
 * Builds and starts an explicit intent for a receipt activity named by string, passing the ticket
 * id as an extra.
 */
package app.core

import android.content.Context
import android.content.Intent
import app.semantics.DefaultValue
import app.support.AppUtils

 fun getDefaultInstance(): DefaultValue = DefaultValue.DEFAULT

/** Opens the receipt of a parking ticket. */
object ReceiptNavigator {
 fun createReceiptIntent(context: Context, ticketUuid: String?): Intent {
    return Intent().setClassName(context, "com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity").apply {
        // The extra is set even when ticketUuid is null.
        putExtra("TicketUuid", ticketUuid)
    }
}

 fun startReceiptActivity(context: Context, ticketUuid: String?) {
    val intent = createReceiptIntent(context, ticketUuid)
    context.startActivity(intent)
}
}
