/*
 * One PPOB entry with optional title, icon and route, plus two flags.
 */
package app.melsato

data class Ppob(
    val title: String?,
    val icon: String?,
    val route: String?,
    val newFeature: Boolean,
    val comingSoon: Boolean
)
