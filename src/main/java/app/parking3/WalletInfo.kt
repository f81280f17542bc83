package app.parking3

/**
 * The wallet notice shown before a ticket is paid, e.g. that a PIN is required. success tells
 * whether the notice should be shown; missing texts are empty.
 */
data class WalletInfo(
    val title: String,
    val content: String,
    val success: Boolean,
    val type: String,
)
