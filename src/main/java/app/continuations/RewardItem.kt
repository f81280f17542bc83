package app.continuations

/**
 * A loyalty reward as the rewards list and the reward details show it: what it costs in points, how
 * many are left, and its texts and images.
 */
data class RewardItem(
    val about: String,
    val activatedAt: String,
    val expiredAt: String,
    val howToUse: String,
    val id: Int,
    val quota: Int,
    val redemptionQuantity: Int,
    val rewardBannerUrl: String,
    val rewardCategory: String,
    val rewardCode: String,
    val rewardIconUrl: String,
    val rewardPrice: Int,
    val termsAndConditions: String,
    val title: String,
    val validityPeriod: Int,
)
