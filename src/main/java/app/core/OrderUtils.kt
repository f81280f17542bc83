/*
 * Holds internal helpers: a quiet close for a nullable Closeable, and a mapping from a
 * ScannedParkingTicket to UserGalvaTixRequiredData that copies its fields and derives a few flags.
 */
@file:JvmName("OrderUtils")

package app.core

import app.parking3.ScannedParkingTicket
import app.ticket.UserGalvaTixRequiredData
import app.ui.ArticleMapper
import java.io.Closeable
import java.io.IOException

/**
 * A null receiver is skipped, and an IOException from close is swallowed. Any other exception
 * still propagates to the caller.
 */
internal fun Closeable?.closeQuietly() {
    if (this != null) {
        try {
            close()
        } catch (ignored: IOException) {
        }
    }
}

internal fun ScannedParkingTicket.toOrderDetail(isPartnerBranding :Boolean) : UserGalvaTixRequiredData {

    // Only the exact, case-sensitive value "INPROCESS" yields true. Every other status, including
    // other casings, gives false.
    val isInProcess = this.status.let { status ->
        when (status) {
            "INPROCESS" -> true
            else -> false
        }
    }

    val vehicleNumber = this.vehicle?.vehicleType

    // A null first payment detail leaves both payment fields null. isForceChangePayment comes from
    // the caller's flag, not from the ticket. isLpr is true only when type equals
    // "BY_PLATE_NUMBER" exactly.
    return UserGalvaTixRequiredData(
        coupon = this.coupon?.let { ArticleMapper.toDataModel(it) },
        isTicketPending = isPending(),
        isInsuranceEditable = this.isInsuranceAndWuzzEditable,
        isCouponApplied = this.couponApplied,
        isCouponRemovable = this.isCouponRemovable,
        valet = this.valet,
        locationId = this.locationId,
        estParkingFee = this.estParkingFee,
        parkingFee = this.parkingFee,
        insuranceExpiredMinutes = this.canUpdateInsuranceAndWuzzInMinutes,
        ticketUuid = this.uuid,
        logoUrl = this.logoUrl,
        locationName = this.locationName,
        checkInTime = this.checkInTime,
        ticketNumber = this.ticketNumber,
        vehicleType = vehicleNumber,
        paymentMethod = getFirstPaymentDetail()?.paymentMethod,
        paymentMethodName = getFirstPaymentDetail()?.paymentMethodName,
        contactNumber = this.contactNumber,
        insuranceName = this.insurance?.name,
        insuranceType =  this.insurance?.type,
        insuranceBenefits  = this.insurance?.benefits,
        insuranceImage  =this.insurance?.image,
        checkInType = this.checkInType,
        isInProcess = isInProcess,
        isPointsUsed = this.isPointsUsed,
        isForceChangePayment = isPartnerBranding,
        isLpr = this.type == "BY_PLATE_NUMBER"
    )
}
