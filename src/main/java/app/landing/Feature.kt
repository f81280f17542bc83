package app.landing

/**
 * One card of the Wuzz landing page's feature carousel; [imageRes] is its icon.
 */
data class Feature(
    val title: String,
    val imageRes: Int,
    val description: String
)
