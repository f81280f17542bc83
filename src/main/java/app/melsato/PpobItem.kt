package app.melsato

/** One entry of the PPOB menu as the screen shows it: missing texts are empty, never null. */
data class PpobItem(
    val title: String,
    val icon: String,
    val route: String,
    val newFeature: Boolean,
    val comingSoon: Boolean
)
