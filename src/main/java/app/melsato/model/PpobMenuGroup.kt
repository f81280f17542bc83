package app.melsato.model

import app.melsato.PpobItem

/** One category of the PPOB menu with its entries. */
data class PpobMenuGroup(
    val title: String,
    val ppobList: List<PpobItem>
)
