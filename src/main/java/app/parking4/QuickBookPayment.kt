/*
 * Carries one quick-book payment record: ticket and activity identifiers, vehicle, slot and time
 * window, payment status and reference, wallet, coupon and a breakdown of fees.
 */
package app.parking4

import app.coupon.Coupon
import app.ovo.Wallet
import app.violations.VehicleInfo

/**
 * Only coupon has a default of null, so it alone may be left out when constructing; mdrFee is Long
 * while the other amounts are Int.
 */
data class QuickBookPayment(
    val id: Int?,
    val ticketUuid: String?,
    val activityUuid: String?,
    val activityType: String?,
    val activityStatus: String?,
    val vehicle: VehicleInfo?,
    val locationName: String?,
    val locationSlotNumber: String?,
    val startAt: String?,
    val endAt: String?,
    val durationInMinutes: Long?,
    val paymentRefNumber: String?,
    val paymentStatus: String?,
    val wallet: Wallet?,
    val statusMessage: String?,
    val coupon: Coupon? = null,
    val paymentUrl: String?,
    val appliedDiscountAmount: Int?,
    val subAmount: Int?,
    val mdrFee: Long?,
    val quickbookFee: Int?,
    val extensionFee: Int?,
    val penaltyFee: Int?,
    val convenienceFee: Int?,
    val totalAmount: Int?,
    val platformFee: Int?,
    val actualPlatformFee: Int?,
)
