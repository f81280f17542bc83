package com.selvinor.processing_parking_ticket

import android.content.Context
import app.navigation.AppNavigator

/** Opens the processing screen of the ticket [ticketUuid], as the Wuzz screens' "see the ticket" actions do. */
fun ProcessingParkingTicketActivity.Companion.start(context: Context, ticketUuid: String) {
    context.startActivity(AppNavigator.buildLaunchIntent(context, ticketUuid, false, false, null, null, null))
}
