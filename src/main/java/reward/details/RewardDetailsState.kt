package reward.details

/**
 * The reward details screen: the reward once loaded, the outcome of redeeming it and the error of
 * the last request.
 */
data class RewardDetailsState(
    val isLoading: Boolean,
    val rewardDetails: RewardDetailsModel?,
    /** true, with the redeemed reward, once a redemption succeeds: the approved screen opens then. */
    val approval: Pair<Boolean, RewardDetailsModel?>,
    val error: Throwable?,
    /** The coupon a redemption gave, when the reservation of this request hands one over. */
    val coupon: Pair<Boolean, Any?>,
)
