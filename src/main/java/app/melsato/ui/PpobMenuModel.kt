/*
 * Holds one menu section: a title and its PPOB entries.
 */
package app.melsato.ui

data class PpobMenuModel(
    val title: String,
    val ppobList: List<PpobModel>
)
