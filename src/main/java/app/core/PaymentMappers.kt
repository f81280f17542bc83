/*
 * Holds a helper that gives a flow a one-element buffer, and a mapper that turns a quick-book
 * ticket into the data the parking-lock flow needs, deriving two flags from string fields.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import app.parking4.QuickBookTicket
import app.parking5.ParkingLockRequiredData

/**
 * buffer(1) lets the producer emit one value ahead of a slow collector before it suspends.
 */
fun <T> asBufferedFlow(flow: Flow<T>): Flow<T> = flow.buffer(1)

internal fun QuickBookTicket.toDeviceSummary(): ParkingLockRequiredData {
    // A null connection or status counts as false, and only exact, case-sensitive matches count as
    // true. The guide URL is always empty.
    val isDigitalLockDevice = this.deviceConnection?.let { it == "BLUETOOTH" } ?: false
    val isOnlineDevice = this.quickBookStatus?.let { it == "RESERVED" } ?: false
    // canAccessEv falls back to false when null, while the other fields are passed along
    // unchanged.
    return ParkingLockRequiredData(
        checkInTime = bookingCheckInTime,
        checkOutTime = bookingCheckOutTime,
        slot = this.locationSlotName,
        closeTo = this.closeTo,
        guideUrl = "",
        formattedParkingSpotName = this.formattedParkingSpot,
        contactInformation = this.contactInformation,
        quickBookUuid = this.uuid,
        parkingLocationName = this.locationName,
        parkingLockDeviceId = deviceId,
        parkingLockDeviceKey = this.deviceKey,
        parkingLockDeviceConnection = this.deviceConnection,
        isBluetoothConnection = isDigitalLockDevice,
        isReserved = isOnlineDevice,
        evStatus = this.evStatus,
        canAccessEv = this.canAccessEv ?: false
    )
}
