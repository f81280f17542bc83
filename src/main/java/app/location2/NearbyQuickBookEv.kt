package app.location2

/**
 * Holds a location's id, name, distance text and available slot count, all nullable.
 */
data class NearbyQuickBookEv(
    val id: Int?,
    val name: String?,
    val distance: String?,
    val availableSlot: Int?
)
