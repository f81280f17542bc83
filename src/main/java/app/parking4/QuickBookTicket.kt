/*
 * Models one quick-book parking ticket as an immutable value: ids, vehicle and account, booked and
 * actual check-in and check-out times, location and slot, coupon use and fee amounts. Every
 * property is nullable, so readers must cope with any value being absent.
 */
package app.parking4

import app.account.Account2
import app.coupon.Coupon
import app.violations.VehicleInfo

/**
 * Times are plain strings and amounts are Int, except mdrFee, which is Long; equals, hashCode and
 * copy cover every property.
 */
data class QuickBookTicket(
    val uuid: String?,
    val activityUuid: String?,
    val activityType: String?,
    val activityStatus: String?,
    val vehicle: VehicleInfo?,
    val account: Account2?,
    val bookingCheckInTime: String?,
    val bookingCheckOutTime: String?,
    val actualCheckInTime: String?,
    val actualCheckOutTime: String?,
    val lastActivityCheckInTime: String?,
    val lastActivityCheckOutTime: String?,
    val quickBookStatus: String?,
    val closeTo: String?,
    val formattedParkingSpot: String?,
    val contactInformation: String?,
    val locationId: Int?,
    val locationName: String?,
    val locationSlotId: Int?,
    val locationSlotName: String?,
    val cancelReason: String?,
    val couponApplied: Boolean?,
    val appliedDiscountAmount: Int?,
    val subAmount: Int?,
    val mdrFee: Long?,
    val quickbookFee: Int?,
    val extensionFee: Int?,
    val penaltyFee: Int?,
    val convenienceFee: Int?,
    val totalAmount: Int?,
    val coupon: Coupon?,
    val deviceConnection: String?,
    val deviceId: String?,
    val deviceKey: String?,
    val platformFee: Int?,
    val actualPlatformFee: Int?,
    val evStatus: String?,
    val canAccessEv: Boolean?,
)
