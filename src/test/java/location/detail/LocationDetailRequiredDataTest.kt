/*
 * Checks that LocationDetailRequiredData comes back equal after writeToParcel and
 * CREATOR.createFromParcel, once with every field set and once with every field null.
 */
package location.detail

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Handing a parking location to the detail screen: the extra is parcelled and read back through its CREATOR,
 * whose reads must follow writeToParcel's order field by field, nulls included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationDetailRequiredDataTest {

    /**
     * Writes into a fresh Parcel and rewinds it to position 0 so reading starts at the first
     * written value. The parcel is recycled in finally even if a read throws.
     */
    private fun roundTrip(data: LocationDetailRequiredData): LocationDetailRequiredData {
        val parcel = Parcel.obtain()
        try {
            data.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return LocationDetailRequiredData.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun everyFieldSurvivesTheParcel() {
        // Twenty-one values, one per constructor argument, mixing booleans, doubles, ints, strings
        // and a list so each kind of read is exercised.
        val data = LocationDetailRequiredData(
            true, false, 1.5, -6.2, 106.8, 7, 4, 5000, 8000, 120, "Open 24h", "Jakarta", "Cover", "https://ins",
            "MALL", "Grand Mall", "5000/h", "Available", "12", "https://logo", listOf("a.jpg", "b.jpg")
        )
        val back = roundTrip(data)
        assertEquals(data, back)
        // Two fields are checked on their own besides whole-object equality.
        assertEquals(8000, back.reservationFee)
        assertEquals(false, back.vvipParking)
    }

    @Test
    fun nullsStayNull() {
        // Twenty-one nulls cover the null path of every read.
        val data = LocationDetailRequiredData(
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null
        )
        assertEquals(data, roundTrip(data))
    }
}
