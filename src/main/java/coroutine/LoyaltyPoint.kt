package coroutine

/**
 * One entry of the points history: what earned or spent the points, how many (negative when spent)
 * and when.
 */
data class LoyaltyPoint(
    val description: String,
    val amount: Int,
    val dateTime: String,
)
