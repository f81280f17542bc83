/*
 * Holds one parking ticket history payment record. Its fields match OnStreetHistoryPayment name
 * for name and type for type, and all of them are nullable.
 */
package app.history2

import app.ovo.Wallet
import app.coupon.Coupon

data class ParkingTicketHistoryPayment(
    val amount: Int?,
    val appliedDiscountAmount: Int?,
    val convenienceFee: Int?,
    val coupon: Coupon?,
    val entityId: Int?,
    val entityType: String?,
    val id: Int?,
    val mdrFee: Int?,
    val mdrPaidBy: String?,
    val wallet: Wallet?,
    val paymentStatus: String?,
    val refNumber: String?,
    val totalAmount: Int?,
    val uuid: String?,
)
