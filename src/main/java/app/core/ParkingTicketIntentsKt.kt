/*
 * Builds an intent for the payment-declined screen that carries the receipt UI state as an extra.
 */
package app.core

import android.content.Context
import android.content.Intent
import com.selvinor.parking_ticket_receipt.declined.ParkingTicketPaymentDeclinedActivity
import parcel.viewdata.ParkingTicketReceiptUiState

fun createPaymentDeclinedIntent(
    context: Context,
    parkingTicketReceiptUiState: ParkingTicketReceiptUiState,
): Intent {
    val intent = Intent(context, ParkingTicketPaymentDeclinedActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
    // The receiving activity must read the same key. The state type has to be Parcelable or
    // Serializable to match a putExtra overload.
    intent.putExtra("PaymentDeclinedData", parkingTicketReceiptUiState)
    return intent
}
