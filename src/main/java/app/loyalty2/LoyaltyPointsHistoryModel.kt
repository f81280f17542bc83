package app.loyalty2

/** One row of the points history: the points (negative when spent), what they were for and when. */
data class LoyaltyPointsHistoryModel(
    val points: Int,
    val title: String,
    val createdAt: String,
    val isSpent: Boolean,
)
