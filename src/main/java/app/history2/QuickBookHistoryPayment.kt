/*
 * Holds one payment record of a quick-book history entry: amount, discount, convenience and MDR
 * fees, an optional coupon and wallet, status, reference number and ids. Every field is nullable.
 */
package app.history2

import app.coupon.Coupon
import app.ovo.Wallet

data class QuickBookHistoryPayment(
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
