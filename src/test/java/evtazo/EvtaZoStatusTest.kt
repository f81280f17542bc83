/*
 * Checks that EvtaZoBtmSheetViewModel.updateStatus fills only one of its two LiveData fields,
 * chosen by the third EvtaZoData value.
 */
package evtazo

import android.app.Application
import app.member.EvtaZoData
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The expired-membership prompt: an auto-pay member sees only the expiry date, another the name and the date. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvtaZoStatusTest {

    @Test
    fun autoPayShowsOnlyTheDateOthersTheNameAndDate() = runBlocking {
        val autoPay = EvtaZoBtmSheetViewModel()
        // With the third value true, only expiryDateLiveData is set, to the date exactly as given.
        autoPay.updateStatus(EvtaZoData("2026-12-31", "Budi", true))
        assertEquals("2026-12-31", autoPay.expiryDateLiveData.value)
        assertNull(autoPay.detailsLiveData.value)

        val manual = EvtaZoBtmSheetViewModel()
        manual.updateStatus(EvtaZoData("2026-11-30", null, false))
        // With it false, detailsLiveData holds a name-and-date pair, and the null name arrives as
        // an empty string.
        assertEquals("" to "2026-11-30", manual.detailsLiveData.value)
        assertNull(manual.expiryDateLiveData.value)
    }
}
