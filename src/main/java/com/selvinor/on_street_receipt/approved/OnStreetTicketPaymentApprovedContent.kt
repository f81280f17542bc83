package com.selvinor.on_street_receipt.approved

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.onstreet.model.OnStreetTicketReceiptUiState

/** The paid on-street session's details under the approval: its ticket, vehicle and duration. */
@Composable
fun OnStreetTicketPaymentApprovedContent(receipt: OnStreetTicketReceiptUiState) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = receipt.ticketNumber)
        Text(text = receipt.vehiclePlateNumber)
        Text(text = "${receipt.durationInMinutes} min")
    }
}
