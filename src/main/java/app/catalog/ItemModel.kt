package app.catalog

/** A catalogue item as screens show it: the first image, whether it is chosen and still available. */
data class ItemModel(
    val id: Int,
    val name: String?,
    val description: String?,
    val quantity: Int?,
    val type: String?,
    val imageUrl: String,
    val isSelected: Boolean,
    val isAvailable: Boolean,
    val isHighlighted: Boolean,
    val label: String,
)
