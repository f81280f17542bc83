/*
 * Holds one on-street parking ticket as an immutable record. It carries the vehicle, an optional
 * account, check-in and check-out times as strings, the location, and a fee breakdown with coupon
 * and discount fields.
 */
package app.parking

import app.account.Account2
import app.coupon.Coupon
import app.violations.VehicleInfo

/**
 * Every property is nullable, so readers must handle null on each field. Only account and
 * ticketFee default to null, so every other argument must be supplied when constructing.
 */
data class OnStreetTicket(
    val uuid: String?, val activityUuid:String?,  val activityType: String?, val activityStatus: String?,
    val vehicle: VehicleInfo?, val account: Account2? = null, val checkInTime: String?, val checkOutTime: String?,
    val lastActivityCheckInTime: String?, val lastActivityCheckOuTime: String?,
    val durationInMinutes: Long?, val ticketNumber: String?, val locationId: Int?,
    val locationName: String?, val locationSlotNumber: String?, val ticketFee: Int? = null, val parkingFee: Int?,
    val extensionFee: Int?, val mdrFee: Int?, val convenienceFee: Int?,  val totalAmount: Int?,
    val coupon: Coupon?, val appliedDiscountAmount: Int?, val couponApplied : Boolean?, val platformFee: Int?,
    val actualPlatformFee: Int?, val ticketStatus: String?
)
