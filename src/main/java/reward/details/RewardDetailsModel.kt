/*
 * Holds one reward's display details: text sections, expiry, price in coins, coupon quota,
 * validity days and an unlimited flag.
 */
package reward.details

data class RewardDetailsModel(
    val about: String,
    val expiredAt: String,
    val howToUse: String,
    val couponsLeft: Int,
    val rewardBannerUrl: String,
    val rewardPrice: Int,
    val termsAndConditions: String,
    val title: String,
    val validityPeriod: Int,
    val isCouponUnlimited: Boolean
)
