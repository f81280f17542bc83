/*
 * Builds a QuickBookTicket through ticket(), where only the connection, quick book status and EV
 * access vary, and checks what toDeviceSummary makes of it. The first test reads every summary
 * field, and the second shows which inputs turn the flags false.
 */
package app.core

import android.app.Application
import app.parking4.QuickBookTicket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The quick book ticket handed to the parking lock screen: each field lands in its own slot, and
 * only the exact "BLUETOOTH" connection and "RESERVED" status count as true.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceSummaryMapperTest {

    @Test
    fun mapsEachFieldToItsSlot() {
        // canAccessEv is null here, and the summary reports false for it.
        val lock = ticket(connection = "BLUETOOTH", status = "RESERVED", canAccessEv = null).toDeviceSummary()

        assertEquals("2026-12-16T10:00:00Z", lock.checkInTime)
        assertEquals("2026-12-16T12:00:00Z", lock.checkOutTime)
        assertEquals("A-01", lock.slot)
        assertEquals("Grand Mall Parking", lock.parkingLocationName)
        assertEquals("qb-uuid", lock.quickBookUuid)
        assertEquals("LOCK-1", lock.parkingLockDeviceId)
        assertEquals("key", lock.parkingLockDeviceKey)
        // The ticket has no guide link among its fields, and the summary's guideUrl comes out
        // empty.
        assertEquals("", lock.guideUrl)
        assertTrue(lock.isBluetoothConnection)
        assertTrue(lock.isReserved)
        assertFalse(lock.canAccessEv)
    }

    @Test
    fun otherSpellingsCountAsFalse() {
        // Lowercase "bluetooth" gives false, so the connection match is case-sensitive; a null
        // status is not reserved; a true canAccessEv passes through.
        val lock = ticket(connection = "bluetooth", status = null, canAccessEv = true).toDeviceSummary()

        assertFalse(lock.isBluetoothConnection)
        assertFalse(lock.isReserved)
        assertTrue(lock.canAccessEv)
    }

    /**
     * Every other field is fixed, and each field the first test checks holds a value that is easy
     * to tell apart. The booking times are set while the actual times stay null, and checkInTime
     * and checkOutTime come out equal to the booking times.
     */
    private fun ticket(connection: String?, status: String?, canAccessEv: Boolean?) = QuickBookTicket(
        uuid = "qb-uuid", activityUuid = null, activityType = null, activityStatus = null, vehicle = null,
        account = null, bookingCheckInTime = "2026-12-16T10:00:00Z", bookingCheckOutTime = "2026-12-16T12:00:00Z",
        actualCheckInTime = null, actualCheckOutTime = null, lastActivityCheckInTime = null,
        lastActivityCheckOutTime = null, quickBookStatus = status, closeTo = "Lift B",
        formattedParkingSpot = "Grand Mall Parking A-01", contactInformation = "021-555", locationId = 7,
        locationName = "Grand Mall Parking", locationSlotId = 1, locationSlotName = "A-01", cancelReason = null,
        couponApplied = null, appliedDiscountAmount = null, subAmount = null, mdrFee = null, quickbookFee = null,
        extensionFee = null, penaltyFee = null, convenienceFee = null, totalAmount = null, coupon = null,
        deviceConnection = connection, deviceId = "LOCK-1", deviceKey = "key", platformFee = null,
        actualPlatformFee = null, evStatus = "CHARGING", canAccessEv = canAccessEv,
    )
}
