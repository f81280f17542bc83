/*
 * A titled PPOB group; its entry list may be null.
 */
package app.melsato

data class PpobMenu(
    val title: String,
    val ppobList: List<Ppob>?
)
