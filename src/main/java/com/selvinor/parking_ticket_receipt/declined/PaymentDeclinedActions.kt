package com.selvinor.parking_ticket_receipt.declined

import android.content.Context
import android.content.Intent
import app.AppHelper
import app.analytics.ProfileTracker
import parcel.viewdata.ParkingTicketReceiptUiState

/** Reports that the ticket's payment was declined, with the ticket, its location and the amount. */
suspend fun ProfileTracker.trackPaymentDeclined(state: ParkingTicketReceiptUiState) {
    fillDeviceInfo(
        "Payment Declined",
        hashMapOf("ticketUuid" to state.ticketUuid, "locationName" to state.locationName, "totalFee" to state.totalFee),
        true,
    )
}

/** Reports that the user went back to pick another payment method. */
suspend fun ProfileTracker.trackChangePaymentMethod() {
    fillDeviceInfo("Change Payment Method", HashMap(), true)
}

/** Reports that the user went to top up the wallet. */
suspend fun ProfileTracker.trackTopUpWallet() {
    fillDeviceInfo("Top Up Wallet", HashMap(), true)
}

/**
 * Opens the ticket's processing screen again so it can be paid with another method; by class name, as
 * ProcessingParkingTicketActivity is not in the build yet.
 */
fun AppHelper.launchParkingTicket(context: Context, ticketUuid: String, isChangePayment: Boolean) {
    context.startActivity(
        Intent().setClassName(context, "com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity")
            .putExtra("TicketUuidData", ticketUuid)
            .putExtra("IsChangePayment", isChangePayment)
    )
}
