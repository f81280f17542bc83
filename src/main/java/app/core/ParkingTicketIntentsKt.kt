package app.core

import android.content.Context
import android.content.Intent
import app.data.UserActivityDto
import app.useractivity.UserActivityModel
import com.selvinor.parking_ticket_receipt.declined.ParkingTicketPaymentDeclinedActivity
import parcel.viewdata.ParkingTicketReceiptUiState

fun createPaymentDeclinedIntent(
    context: Context,
    parkingTicketReceiptUiState: ParkingTicketReceiptUiState,
): Intent {
    val intent = Intent(context, ParkingTicketPaymentDeclinedActivity::class.java).apply {
        // NEW_TASK is needed when the context is not an Activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
    // The receiving screen finds the state only under this exact key.
    intent.putExtra("PaymentDeclinedData", parkingTicketReceiptUiState)
    return intent
}

/**
 * isParkedByPlateNumber is true only for exactly "BY_PLATE_NUMBER", so any other value or casing
 * gives false. Taxes, fee, container cost and parked time come from billing, while zone cost and
 * total come from the top level.
 */
fun UserActivityDto.toReceiptState(): UserActivityModel = UserActivityModel(
    parkedTimeInMinutes = billing.parkedTimeInMinutes,
    isParkedByPlateNumber = parkingType == "BY_PLATE_NUMBER",
    supportId = supportId,
    supportPhoneNumber = supportPhoneNumber,
    managedByMessage = managedByMessage,
    billingName = billingName,
    vehiclePlate = vehiclePlate,
    vehicleSpaceNumber = vehicleSpaceNumber,
    vehicleMake = vehicleMake,
    parkingTotalAmount = parkingTotalAmount,
    parkingZoneCost = parkingZoneCost,
    parkingZoneTaxes = billing.parkingZoneTaxes,
    parkingFeeCost = billing.parkingFeeCost,
    parkingContainerCost = billing.parkingContainerCost,
    parkingTicketPaymentStatus = parkingTicketPaymentStatus,
)
