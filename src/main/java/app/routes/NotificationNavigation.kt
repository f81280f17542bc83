package app.routes

import android.content.Context
import android.content.Intent

/** Screens a push message opens. */
object NotificationNavigation {

    /**
     * The Qiqo session screen of the ticket [ticketUuid] (com.selvinor.qiqo_qrcode.QiqoActivity, named as
     * AppNavigator names the ticket screen; it reads the ticket from "TICKET_UUID").
     */
    fun createQiqoIntent(context: Context, ticketUuid: String?): Intent =
        Intent().setClassName(context, "com.selvinor.qiqo_qrcode.QiqoActivity").putExtra("TICKET_UUID", ticketUuid)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
