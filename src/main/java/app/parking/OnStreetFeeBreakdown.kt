package app.parking

/**
 * The fees of an on-street parking as the backend calculated them for a period and an optional coupon, each
 * part as sent; null where the backend left it out.
 */
data class OnStreetFeeBreakdown(
    val onStreetFee: Int?,
    val extensionFee: Int?,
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
