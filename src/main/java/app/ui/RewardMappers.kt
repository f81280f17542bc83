/*
 * Maps a RewardDto with nullable fields to a RewardItem so the UI never sees null. Each missing
 * string becomes empty text, each missing number becomes 0, and present numbers go through
 * toInt(). For example, a null quota yields 0.
 */
package app.ui

import app.continuations.RewardItem
import com.selvinor.loyalty_data.dto.RewardDto

fun RewardDto.toRewardModel(): RewardItem = RewardItem(
    about = about.orEmpty(),
    activatedAt = activatedAt.orEmpty(),
    expiredAt = expiredAt.orEmpty(),
    howToUse = howToUse.orEmpty(),
    id = id?.toInt() ?: 0,
    quota = quota?.toInt() ?: 0,
    redemptionQuantity = redemptionQuantity?.toInt() ?: 0,
    rewardBannerUrl = rewardBannerUrl.orEmpty(),
    rewardCategory = rewardCategory.orEmpty(),
    rewardCode = rewardCode.orEmpty(),
    rewardIconUrl = rewardIconUrl.orEmpty(),
    rewardPrice = rewardPrice?.toInt() ?: 0,
    termsAndConditions = termsAndConditions.orEmpty(),
    title = title.orEmpty(),
    validityPeriod = validityPeriod?.toInt() ?: 0
)
