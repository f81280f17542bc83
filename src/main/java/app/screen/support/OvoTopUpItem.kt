package app.screen.support

/**
 * One way to top up OVO in the top-up list: its icon URL, its label and the page that explains it.
 */
data class OvoTopUpItem(
    val logoRes: String?,
    val topUpText: String?,
    val url: String?,
)
