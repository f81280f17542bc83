package com.selvinor.parking_ticket_receipt.approved

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.analytics.ProfileTracker
import app.compose.screens.ScreenComposables
import com.selvinor.parking_ticket_receipt.R
import parcel.viewdata.ParkingTicketReceiptUiState

/** Reports that the ticket's payment went through, with the ticket, its location and the amount. */
suspend fun ProfileTracker.logPaymentApproved(context: Context, state: ParkingTicketReceiptUiState) {
    fillDeviceInfo(
        "Payment Approved",
        hashMapOf("ticketUuid" to state.ticketUuid, "locationName" to state.locationName, "totalFee" to state.totalFee),
        true,
    )
}

/** The approved ticket payment's action: a full-width button that closes the screen. */
@Composable
fun ScreenComposables.ParkingTicketPaymentApproved(activity: ParkingTicketPaymentApprovedActivity) {
    Button(onClick = { activity.finish() }, modifier = Modifier.fillMaxWidth()) {
        Text(text = stringResource(R.string.close))
    }
}
