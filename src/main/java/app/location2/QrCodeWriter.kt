package app.location2

import android.content.Context
import android.content.Intent
import com.selvinor.qiqo_qrcode.QiqoActivity

/**
 * One class that several screens hold under their own field names (the login and language view
 * models' writer, the map's local cache); [kind] tells which of them an instance serves.
 */
open class QrCodeWriter(val kind: Int) {
    companion object {
        /**
         * Opens the Qiqo QR screen on the ticket [ticketUuid]; the home's Scan QR (kind 6) has none yet, and the
         * screen then starts from the member's entry code.
         */
        fun openQiqo(kind: Int, context: Context, ticketUuid: String?) =
            context.startActivity(Intent(context, QiqoActivity::class.java).putExtra("TICKET_UUID", ticketUuid))
    }
}
