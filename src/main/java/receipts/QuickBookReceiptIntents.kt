package receipts

import android.content.Context
import android.content.Intent

/** Opens the receipt of a quick book (booking). */
object QuickBookReceiptIntents {
    fun createReceiptIntent(context: Context, ticketUuid: String?): Intent =
        Intent().setClassName(context, "com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity")
            .putExtra("TicketUuid", ticketUuid)
}
