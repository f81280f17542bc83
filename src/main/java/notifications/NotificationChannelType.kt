package notifications

/** One of the app's notification channels; [type] 0..9 are named channels, any other is on-street. */
class NotificationChannelType(val type: Int) {

    /** The channel's id, fixed per type so that each start updates the same channel. */
    fun channelId(): String = when (type) {
        0 -> "wuzz"
        1 -> "parking_ticket"
        2 -> "promo"
        3 -> "vehicle"
        4 -> "verify_email"
        5 -> "quick_book"
        6 -> "version"
        7 -> "membership"
        8 -> "coupon"
        9 -> "wallet"
        else -> "on_street"
    }
}
