package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import app.parking4.QuickBookTicket
import app.parking5.ParkingLockRequiredData

/**
 * Lets the producer run one item ahead of a slow collector before it suspends.
 */
fun <T> asBufferedFlow(flow: Flow<T>): Flow<T> = flow.buffer(1)

internal fun QuickBookTicket.toDeviceSummary(): ParkingLockRequiredData {
    // A null connection or status counts as false, and only exact, case-sensitive matches count as
    // true. The endpoint is always empty.
    val isDigitalLockDevice = this.deviceConnection?.let { it == "BLUETOOTH" } ?: false
    val isOnlineDevice = this.quickBookStatus?.let { it == "RESERVED" } ?: false
    return ParkingLockRequiredData(
        checkInDate = checkInDate,
        checkOutDate = checkOutDate,
        locationName = this.locationSlotName,
        closeByRadius = this.closeTo,
        endpoint = "",
        spotFormattedName = this.formattedParkingSpot,
        contactProvider = this.contactInformation,
        ticketUuid = this.uuid,
        parkingAreaName = this.locationName,
        deviceReference = deviceId,
        deviceKey = this.deviceKey,
        deviceConnectionType = this.deviceConnection,
        isDigitalLockDevice = isDigitalLockDevice,
        isOnlineDevice = isOnlineDevice,
        evCharging = this.evStatus,
        isEvFacilitated = this.canAccessEv ?: false
    )
}
