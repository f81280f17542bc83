package app.ui

import app.payment3.QiqoPaymentDetailsUiState
import app.payment3.QiqoPaymentViewData
import app.parking3.ParkingTicketPayment

/**
 * Nullable fields read with ?: default to "" or 0. The other fields converted with toString() get no
 * default, and a null there becomes the text "null". The refund amount stays null because a
 * payment doesn't supply it.
 */
fun ParkingTicketPayment.toTicketModel(): QiqoPaymentDetailsUiState {
    return QiqoPaymentDetailsUiState(
        ticketUuid = uuid ?: "",
        locationId = locationId?.toInt() ?: 0,
        status = ticketStatus,
        ticketNumber = ticketNumber.toString(),
        vehiclePlateNumber = vehicle?.plateNumber ?: "",
        paymentStatusMessage = paymentStatusMessage ?: "",
        locationName = parkingLocation.toString(),
        entryTime = checkinTime.toString(),
        exitTime = checkoutTime?.toString() ?: "",
        gracePeriod = gracePeriod?.toInt() ?: 0,
        parkingFee = parkingFee?.toInt() ?: 0,
        couponFee = appliedDiscountAmount?.toInt() ?: 0,
        couponCode = couponCode,
        refundAmount = null,
        convenienceFee = convenienceFee?.toInt() ?: 0,
        mdrFee = mdrFee?.toInt() ?: 0,
        totalFee = currentTotalParkingFee?.toInt() ?: 0,
        paymentList = listOf(
            QiqoPaymentViewData(
                paymentName = wallet?.paymentMethodName ?: "",
                paymentMethodFee = currentTotalParkingFee?.toInt() ?: 0,
                paymentRefNumber = paymentRefNumber ?: ""
            )
        ),
        reviewId = review?.id,
        rating = review?.rating,
        platformFee = platformFee?.toInt() ?: 0,
        actualPlatformFee = actualPlatformFee?.toInt() ?: 0,
        insuranceFee = insuranceFee?.toInt() ?: 0,
        insuranceType = insuranceType
    )
}
