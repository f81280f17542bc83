/*
 * Writes one ParkingLockRequiredData into an Android Parcel under Robolectric, rewinds it, reads
 * it back through CREATOR and compares the result with the original using equals.
 */
package app.parking5

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The parking lock screen's arguments survive the parcel that carries them to the lock screen, field for field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParkingLockRequiredDataTest {

    @Test
    fun readsBackWhatItWrote() {
        // One optional field is null and the booleans mix true and false, so a mismatch between
        // how nulls or booleans are written and how they are read back shows up as inequality.
        val data = ParkingLockRequiredData("2026-12-16T10:00:00Z", "2026-12-16T12:00:00Z", "A-01", "Lift B", null,
            "Grand Mall Parking A-01", "021-555", "qb-uuid", "Grand Mall Parking", "LOCK-1", "key", "BLE",
            true, false, "CHARGING", true)
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so without this rewind
        // createFromParcel would start reading past everything written.
        parcel.setDataPosition(0)
        assertEquals(data, ParkingLockRequiredData.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
