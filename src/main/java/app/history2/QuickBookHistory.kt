/*
 * Holds one quick-book history entry: booked and actual check-in and check-out times kept apart as
 * strings, its fee amounts, and its payment records.
 */
package app.history2

import app.violations.VehicleInfo

/**
 * Only ticketNumber has a default, so callers may leave it out when constructing. Both
 * historyPayments and each of its elements may be null, so readers must check both before use.
 */
data class QuickBookHistory(
    val appliedDiscountAmount: Int?,
    val actualCheckInTime: String?,
    val actualCheckOutTime: String?,
    val bookingCheckInTime: String?,
    val bookingCheckOutTime: String?,
    val convenienceFee: Int?,
    val durationInMinutes: Int?,
    val extensionFee: Int?,
    val id: Int?,
    val locationId: Int?,
    val locationName: String?,
    val locationSlotNumber: String?,
    val mdrFee: Int?,
    val penaltyFee: Int?,
    val quickBookFee: Int?,
    val historyPayments: List<QuickBookHistoryPayment?>?,
    val rating: Int?,
    val refundAmount: Int?,
    val reviewId: Int?,
    val ticketNumber: String? = null,
    val ticketStatus: String?,
    val totalAmount: Int?,
    val uuid: String?,
    val vehicle: VehicleInfo?,
    val platformFee: Int?,
    val actualPlatformFee: Int?,
)
