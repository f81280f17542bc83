package app.catalog

/** A catalogue item as the backend sends it; any field may be missing. */
data class ItemResponse(
    val id: Int?,
    val name: String?,
    val description: String?,
    val quantity: Int?,
    val type: String?,
    val imageUrls: List<String>?,
    val isHighlighted: Boolean?,
    val label: String?,
)
