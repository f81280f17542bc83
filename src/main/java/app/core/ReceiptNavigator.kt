package app.core

import android.content.Context
import android.content.Intent
import app.semantics.DefaultValue
import app.support.AppUtils
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptActivity

 fun getDefaultInstance(): DefaultValue = DefaultValue.DEFAULT

 fun Context.createReceiptIntent(ticketUuid: String?): Intent {
    return AppUtils.createIntent(this, "context", this, ParkingTicketReceiptActivity::class.java).apply {
        // The key is "TicketUuid", unlike the "TICKET_UUID" key of the wallet sheet. A null uuid
        // is stored as a null extra.
        putExtra("TicketUuid", ticketUuid)
    }
}

 fun startReceiptActivity(context: Context, ticketUuid: String?) {
    val intent = context.createReceiptIntent(ticketUuid)
    context.startActivity(intent)
}
