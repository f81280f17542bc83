package app.loyalty

/**
 * What the loyalty hub shows: the member's points, the selected reward tab with its filters and
 * the selected filter, the tab's [items] as its load gave them (rewards or missions), and the
 * loading / redemption / level-up flags.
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
)
