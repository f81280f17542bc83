/*
 * A payment record with a non-null id, where every other field, the Wallet included, may be null.
 */
package app.payment4

import app.ovo.Wallet

public data class Payment(
    val id: Int,
    val entityType: String?,
    val entityId: Int?,
    val amount: Int?,
    val wallet: Wallet?,
    val paymentStatus: String?,
    val totalAmount: Int?,
    val mdrFee: Int?,
    val appliedDiscountAmount: Int?,
    val paymentRefNumber: String?
)
