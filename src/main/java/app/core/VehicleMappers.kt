/*
 * Maps a scanned parking ticket into the data used to create a ticket, filling defaults for
 * missing insurance and coupon. It also adds a Locale helper that returns the locale's language
 * tag.
 */
package app.core

import app.parking3.ScannedParkingTicket
import app.coupon2.SelectCouponModel
import app.ui.ArticleMapper
import app.ticket.model.CreateGalvaTixRequiredData
import java.util.Locale

/**
 * toLanguageTag gives a BCP 47 tag; for example, Locale.US gives "en-US".
 */
fun Locale.languageTag(): String = this.toLanguageTag()

fun ScannedParkingTicket.toVehicleDetails(): CreateGalvaTixRequiredData {
    // With no insurance the provider and URL become empty strings, but the insurance type stays
    // null.
    val insuranceProvider = this.insurance?.provider ?: ""
    val insuranceUrl = this.insurance?.urlDetails ?: ""
    val insuranceType = this.insurance?.type
    // This holds the vehicle's vehicleType, not a plate number, and it is passed on as
    // vehicleType.
    val vehiclePlateNumber = this.vehicle?.vehicleType
    // A present coupon is converted through ArticleMapper and marked selected before use; with no
    // coupon the value is null.
    val selectedCoupon = this.coupon?.let {
        ArticleMapper.toDataModel(it).also { selectCouponModel: SelectCouponModel ->
            selectCouponModel.isSelected = true
        }
    }
    // This is true only when createdFrom is exactly "BY_PLATE_NUMBER"; null or any other value
    // gives false, and it is passed as isLpr.
    val isBookedFromMap = this.createdFrom == "BY_PLATE_NUMBER"
    return CreateGalvaTixRequiredData(
        ticketUuid = this.uuid,
        logoUrl = this.logoUrl,
        locationId = this.locationId,
        locationName = this.locationName,
        checkInTime = this.checkInTime,
        ticketNumber = this.ticketNumber,
        insuranceProvider = insuranceProvider,
        insuranceUrl = insuranceUrl,
        insuranceType = insuranceType,
        vehicleType = vehiclePlateNumber,
        isCouponApplied = this.couponApplied,
        isInsuranceEditable = this.isInsuranceAndWuzzEditable,
        insuranceExpiredMinutes = this.canUpdateInsuranceAndWuzzInMinutes,
        selectCouponModel = selectedCoupon,
        isLpr = isBookedFromMap
    )
}
