package app.location2

/**
 * Holds a location's id, city, name and distance text, all nullable.
 */
data class LocationScan(
    val id: Int?,
    val city: String?,
    val name: String?,
    val distance: String?
)
