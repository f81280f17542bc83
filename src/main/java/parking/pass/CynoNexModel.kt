/*
 * Nullable parking pass details: location, times, ticket and vehicle identity.
 */
package parking.pass

data class CynoNexModel(
    val locationName: String?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val ticketNumber: String?,
    val vehiclePlateNumber: String?,
    val vehicleNickName: String?
)
