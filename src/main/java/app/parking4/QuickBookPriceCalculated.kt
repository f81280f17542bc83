/*
 * Holds a price breakdown of fees, discount details, subtotal and total, each a nullable Int
 * except the String discountType.
 */
package app.parking4

data class QuickBookPriceCalculated(
    val quickbookFee: Int?,
    val extensionFee: Int?,
    val penaltyFee: Int?,
    val discountAmount: Int?,
    val discountType: String?,
    val appliedDiscountAmount: Int?,
    val subTotalFee: Int?,
    val mdrFee: Int?,
    val convenienceFee: Int?,
    val totalFee: Int?,
    val platformFee: Int?,
    val actualPlatformFee: Int?,
)
