package app.selection

/**
 * One option of a selection list: its key, the title shown, and whether it is picked.
 */
data class SelectableItem(
    val key: String,
    val title: String,
    var isSelected: Boolean = false,
)
