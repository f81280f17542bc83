@file:JvmName("OrderUtils")

package app.core

import app.parking3.ScannedParkingTicket
import app.ticket.UserGalvaTixRequiredData
import app.ui.ArticleMapper
import java.io.Closeable
import java.io.IOException

/**
 * Closes the receiver if it is non-null and swallows IOException. Any other exception from close()
 * still propagates.
 */
internal fun Closeable?.closeQuietly() {
    if (this != null) {
        try {
            close()
        } catch (ignored: IOException) {
        }
    }
}

/**
 * Flattens a scanned parking ticket into the data the ticket screen needs. isPartnerBranding is
 * passed through unchanged as isStaticBranding.
 */
internal fun ScannedParkingTicket.toOrderDetail(isPartnerBranding :Boolean) : UserGalvaTixRequiredData {

    // Only the exact string "INPROCESS" counts as in process. Every other status maps to false.
    val isInProcess = this.status.let { status ->
        when (status) {
            "INPROCESS" -> true
            else -> false
        }
    }

    val vehicleNumber = this.vehicle?.vehicleNumber

    // The payment code and name both come from the first payment detail and are null when there is
    // none. isByPlateNumber needs an exact "BY_PLATE_NUMBER" type.
    return UserGalvaTixRequiredData(
        couponData = this.coupon?.let { ArticleMapper.toDataModel(it) },
        isPending = isPending(),
        isInsuranceEdit = this.insuranceAndWuzzEditable,
        isCouponApplied = this.couponApplied,
        couponRemovable = this.couponRemovable,
        valet = this.valet,
        locationId = this.locationId,
        estParkingFee = this.estParkingFee,
        parkingFee = this.parkingFee,
        canUpdateInsuranceAndWuzzInMinutes = this.canUpdateInsuranceAndWuzzInMinutes,
        uuid = this.uuid,
        locationImageUrl = this.logoUrl,
        locationName = this.locationName,
        checkInTime = this.checkInTime,
        ticketId = this.ticketNumber,
        vehicleNumber = vehicleNumber,
        paymentMethodCode = getFirstPaymentDetail()?.paymentMethod,
        paymentMethodName = getFirstPaymentDetail()?.paymentMethodName,
        paymentStatus = this.paymentStatus,
        insurancePlanName = this.insurance?.name,
        insuranceType =  this.insurance?.type,
        insuranceDesc  = this.insurance?.benefits,
        insuranceImg  =this.insurance?.image,
        parkingMode = this.checkInType,
        isInProcess = isInProcess,
        pointsUsed = this.pointsUsed,
        isStaticBranding = isPartnerBranding,
        isByPlateNumber = this.type == "BY_PLATE_NUMBER"
    )
}
