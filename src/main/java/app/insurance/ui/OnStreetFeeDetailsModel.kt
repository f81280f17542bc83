package app.insurance.ui

/**
 * The fees of an on-street period (a new ticket or an extension) as the backend calculated them for the chosen
 * zone, vehicle, duration, payment method and coupon; a part the backend left out is 0.
 */
data class OnStreetFeeDetailsModel(
    val onStreetFee: Int,
    val extensionFee: Int,
    val discountAmount: Int,
    val discountType: String?,
    val appliedDiscountAmount: Int,
    val subTotalFee: Int,
    val mdrFee: Int,
    val convenienceFee: Int,
    val totalFee: Int,
    val platformFee: Int,
    val actualPlatformFee: Int,
)
