/*
 * One PPOB menu entry; all fields default to empty or false.
 */
package app.melsato.ui

data class PpobModel(
    val title: String = "",
    val icon: String = "",
    val route: String = "",
    val newFeature: Boolean = false,
    val comingSoon: Boolean = false
)
