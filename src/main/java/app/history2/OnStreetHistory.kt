/*
 * Holds one on-street parking record with its fee breakdown, payments and review fields. Every
 * field is nullable except vehicle, so each record must carry a VehicleInfo.
 */
package app.history2

import app.violations.VehicleInfo

data class OnStreetHistory(
    val appliedDiscountAmount: Int?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val convenienceFee: Int?,
    val durationInMinutes: Int?,
    val extensionFee: Int?,
    val id: Int?,
    val locationId: Int?,
    val locationName: String?,
    val mdrFee: Int?,
    val onStreetFee: Int?,
    val historyPayments: ArrayList<OnStreetHistoryPayment>?,
    val rating: Int?,
    val refundAmount: Int?,
    val reviewId: Int?,
    val ticketNumber: String?,
    val totalAmount: Int?,
    val uuid: String?,
    val vehicle: VehicleInfo,
    val platformFee: Int?,
    val actualPlatformFee: Int?,
)
