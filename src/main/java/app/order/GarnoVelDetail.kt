/*
 * Immutable detail record with check-in and check-out times, location, plate, exit gate, exit
 * images and fee; only totalParkingFee and vehicleType default to null.
 */
package app.order

data class GarnoVelDetail(
    val checkInTime: String?,
    val checkOutTime: String?,
    val locationName: String?,
    val plateNumber: String?,
    val exitGateName: String?,
    val smartTagExitImage: SmartTagExitImage?,
    val ticketUuid: String?,
    val showSmartTagExitImage: Boolean,
    val autoApproveTimeoutTime: String?,
    val autoApproveSetting: String?,
    val wuzzNumber: String?,
    val totalParkingFee: Int? = null,
    val vehicleType: String? = null,
)
