/*
 * Holds one on-street history payment record as plain data, with every field nullable so missing
 * values stay null.
 */
package app.history2

import app.ovo.Wallet
import app.coupon.Coupon

data class OnStreetHistoryPayment(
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
