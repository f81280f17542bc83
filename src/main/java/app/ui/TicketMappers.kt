package app.ui

import app.payment3.QiqoPaymentDetailsUiState
import app.payment3.QiqoPaymentViewData
import app.parking3.TicketEntity

/**
 * Nullable fields read with ?: default to "" or 0. The fields converted with toString() get no
 * default, and a null there becomes the text "null". Payment totals and new ticket value stay null
 * because a ticket alone doesn't supply them.
 */
fun TicketEntity.toTicketModel(): QiqoPaymentDetailsUiState {
    return QiqoPaymentDetailsUiState(
        uuid = uuid ?: "",
        locationId = locationId?.toInt() ?: 0,
        ticketStatus = ticketStatus,
        ticketNumber = ticketNumber.toString(),
        plateNumber = vehicle?.plateNumber ?: "",
        ticketQrCode = ticketQrCode.toString(),
        parkingLocation = parkingLocation.toString(),
        checkinTime = checkinTime.toString(),
        checkoutTime = checkoutTime.toString(),
        gracePeriod = gracePeriod?.toInt() ?: 0,
        ticketRate = ticketRate?.toInt() ?: 0,
        appliedDiscountAmount = appliedDiscountAmount?.toInt() ?: 0,
        actualTicketRate = actualTicketRate,
        totalPaymentTransactionAmount = null,
        convenienceFee = convenienceFee?.toInt() ?: 0,
        mdrFee = mdrFee?.toInt() ?: 0,
        auditNumber = reservationUuid?.toInt() ?: 0,
        qiqoPaymentViewData = listOf(
            QiqoPaymentViewData(
                paymentStatusCode = wallet?.paymentMethodName ?: "",
                auditNumber = reservationUuid?.toInt() ?: 0,
                paymentStatusMessage = paymentStatusMessage ?: ""
            )
        ),
        newTicketValue = null,
        minimumPricingFee = null,
        platformFee = platformFee?.toInt() ?: 0,
        actualPlatformFee = actualPlatformFee?.toInt() ?: 0,
        insurance = insuranceFee?.toInt() ?: 0,
        insuranceType = insuranceType
    )
}
