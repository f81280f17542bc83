package app.landing

/**
 * One step of the Wuzz landing page's how-to-get list; [imageRes] is its picture.
 */
data class HowToGetWuzzModel(
    val title: String,
    val imageRes: Int,
    val description: String
)
