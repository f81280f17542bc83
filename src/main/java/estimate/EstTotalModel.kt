/*
 * Holds one estimated parking total as nullable fee amounts plus a coupon-membership flag.
 */
package estimate

data class EstTotalModel (
    val estFee: Int?,
    val parkingFee: Int?,
    val couponFee: Int?,
    val insuranceFee: Int?,
    val platformFee: Int?,
    val actualPlatformFee: Int?,
    val isUseCouponMembership: Boolean
)
