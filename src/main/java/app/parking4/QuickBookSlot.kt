/*
 * Describes one slot by location and zone ids, status, public and assigned flags, type and
 * evPower.
 */
package app.parking4

data class QuickBookSlot(
    val id: Int?,
    val locationId: Int?,
    val locationZoneId: Int?,
    val slotNumber: String?,
    val slotStatus: String?,
    val isPublic: Boolean?,
    val isAssigned: Boolean?,
    val locationSlotType: String?,
    val evPower: String?
)
