/*
 * Holds one parking ticket history entry: fee amounts, check-in and check-out times kept as
 * strings, and the list of ParkingTicketHistoryPayment records for that entry.
 */
package app.history2

import app.violations.VehicleInfo

/**
 * Every field is nullable except vehicle, which must be a non-null VehicleInfo. As a data class,
 * its equality compares every listed field, including the payments list.
 */
data class ParkingTicketHistory(
    val appliedDiscountAmount: Int?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val convenienceFee: Int?,
    val durationInMinutes: Int?,
    val id: Int?,
    val locationId: Int?,
    val locationName: String?,
    val mdrFee: Int?,
    val parkingFee: Int?,
    val parkingTicketHistoryPayments: ArrayList<ParkingTicketHistoryPayment>?,
    val rating: Int?,
    val refundAmount: Int?,
    val reviewId: Int?,
    val ticketNumber: String?,
    val ticketStatus: String?,
    val totalAmount: Int?,
    val uuid: String?,
    val vehicle: VehicleInfo,
    val platformFee: Int?,
    val actualPlatformFee: Int?,
    val insuranceFee: Int?,
    val insuranceType: String?,
    val actionType: String?,
    val couponCode: String?,
)
