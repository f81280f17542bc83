/*
 * Holds one location's listing fields; every property is nullable, so readers must handle null.
 */
package app.parking4

data class QuickBookLocation(
    val availableSlot: Int?,
    val distance: String?,
    val id: Int?,
    val imageUrls: List<String>?,
    val name: String?,
    val priceRuleText: String?,
    val evParkingAvailable: Boolean?,
    val city: String?
)
