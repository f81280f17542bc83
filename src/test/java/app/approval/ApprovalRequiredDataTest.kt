/*
 * Writes an ApprovalRequiredData into a Parcel, rewinds it and reads it back through CREATOR, then
 * compares with equals. One instance has every field set; a copy of it has the optional fields
 * null, empty or false.
 */
package app.approval

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The exit approval's arguments reach the approval screen through a Parcel unchanged, the missing values too. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApprovalRequiredDataTest {

    private fun roundTrip(data: ApprovalRequiredData): Any {
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so without this rewind CREATOR would
        // start reading past everything written.
        parcel.setDataPosition(0)
        return ApprovalRequiredData.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun everyFieldComesBackInItsPlace() {
        val full = ApprovalRequiredData("Exit", "Allow?", "t-1", "https://x/approve", true, listOf("a.jpg", "b.jpg"),
            "B12RJ", "Mall", "Gate 2", "10:00", true, "10:05", "AUTO", 5000L, "W-9", "08:00", 12000, "CAR")
        assertEquals(full, roundTrip(full))
        // copy changes only the named fields; the rest keep the values from full.
        val sparse = full.copy(isMembership = false, exitImage = emptyList(), actualReceiveNotificationTime = null,
            totalParkingFee = null, vehicleType = null, showSmartTagExitImage = false)
        assertEquals(sparse, roundTrip(sparse))
    }
}
