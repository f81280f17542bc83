package app.ui.holder

/**
 * Holds one of several small helpers; [kind] selects which one, [first] and [second] hold its
 * state (a card's views, a bound service).
 */
class ServiceHolder(
    val kind: Int,
    val first: Any?,
    val second: Any?,
)
