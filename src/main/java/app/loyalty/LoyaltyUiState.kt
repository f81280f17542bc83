package app.loyalty

/**
 * What the loyalty hub shows: the member's points, the selected reward tab with its filters and
 * the selected filter, the tab's [items] as its load gave them (rewards or missions), the
 * loading / redemption / level-up flags, and [showHistory], set by the points card until the hub has
 * opened the points history (app.loyalty.LoyaltyHistoryLaunchLambda).
 */
data class LoyaltyUiState(
    val totalPoints: Int,
    val isLoading: Boolean,
    val listData: List<FilterLoyaltyItem>,
    val selectedFilter: FilterLoyaltyItem,
    val pointRedemptionStatus: Int,
    val selectedTab: Int,
    val isShowLevelUp: Boolean,
    val items: List<Any> = emptyList(),
    val showHistory: Boolean = false,
)
