package receipt

import app.payment3.QiqoPaymentDetailsUiState
import parcel.viewdata.ParkingTicketPaymentViewData
import parcel.viewdata.ParkingTicketReceiptUiState

/** The Qiqo receipt's details in the one receipt shape that app.core.TicketScreen draws. */
fun QiqoPaymentDetailsUiState.toReceiptUiState(): ParkingTicketReceiptUiState = ParkingTicketReceiptUiState(
    locationId, ticketNumber, ticketUuid, vehiclePlateNumber, "", paymentStatusMessage, status, locationName,
    entryTime, exitTime, gracePeriod, parkingFee, couponFee, convenienceFee, refundAmount, mdrFee, totalFee,
    paymentList?.map { ParkingTicketPaymentViewData(it.paymentName, it.paymentMethodFee, it.paymentRefNumber) }
        ?.toMutableList(),
    rating, reviewId, platformFee, actualPlatformFee, insuranceFee, insuranceType, null, couponCode,
)
