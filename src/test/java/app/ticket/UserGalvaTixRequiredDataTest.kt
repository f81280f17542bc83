/*
 * Writes a ticket screen argument to a parcel and reads it back, expecting an equal object. The
 * check runs once with every field set and once with the nullable fields empty.
 */
package app.ticket

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The digital ticket's screen argument crosses to the next screen in a parcel and comes back whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserGalvaTixRequiredDataTest {

    private fun roundTrip(data: UserGalvaTixRequiredData): UserGalvaTixRequiredData {
        val parcel = Parcel.obtain()
        data.writeToParcel(parcel, 0)
        // Rewinding to the start is needed before reading, since writing leaves the position at
        // the end of the data.
        parcel.setDataPosition(0)
        return UserGalvaTixRequiredData.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun everyFieldSurvivesTheParcel() {
        val full = UserGalvaTixRequiredData(
            "uuid-1", "https://logo", true, false, 12, "Mall Kota", "2026-12-16T07:00:00Z", "T-0001", "CAR",
            null, true, false, false, "OVO", "OVO Wallet", true, "021-555", 5000, 7000, "Basic", "https://img",
            "Covers scratches", 30, "BASIC", true, true, false, "TICKET"
        )
        assertEquals(full, roundTrip(full))

        // Clearing the nullable fields checks that nulls are written and read back as nulls rather
        // than as some default.
        val sparse = full.copy(isTicketPending = null, locationId = null, isPointsUsed = null, valet = null,
            estParkingFee = null, insuranceExpiredMinutes = null, isInsuranceEditable = null, checkInType = null)
        assertEquals(sparse, roundTrip(sparse))
    }
}
