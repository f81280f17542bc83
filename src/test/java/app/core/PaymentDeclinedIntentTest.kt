/*
 * Builds a failed ticket, turns it into an intent with createPaymentDeclinedIntent, and checks
 * that the intent targets the declined activity. It then launches that activity with the intent
 * and looks for the ticket's values on screen.
 */
package app.core

import android.os.Looper
import com.selvinor.parking_ticket_receipt.declined.ParkingTicketPaymentDeclinedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcel.viewdata.ParkingTicketReceiptUiState
import robolectric.texts

/** The declined-payment intent opens the ticket's declined screen with the failed ticket it carries. */
@RunWith(RobolectricTestRunner::class)
class PaymentDeclinedIntentTest {

    @Test
    fun opensTheDeclinedScreenWithTheTicket() {
        // Positional values; the checks rely on the total 15500, the decline message and the
        // location name.
        val declined = ParkingTicketReceiptUiState(
            1, "T-0042", "uuid-42", "B42XY", "CAR", "Your wallet balance is not enough", "ACTIVE", "Mall Kota",
            "2026-12-16T07:00:00Z", "", 15, 15000, 0, 0, null, 0, 15500, null, null, null, 500, 500, 0, null, null, null
        )
        val intent = createPaymentDeclinedIntent(RuntimeEnvironment.getApplication(), declined)
        // Checked before launching, so a wrong target fails here rather than as missing text.
        assertEquals(ParkingTicketPaymentDeclinedActivity::class.java.name, intent.component!!.className)

        // Handing the intent to buildActivity gives the activity this intent, with the ticket it
        // carries.
        val activity = Robolectric.buildActivity(ParkingTicketPaymentDeclinedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(activity)
        // The total is shown with a currency prefix and comma grouping, so 15500 reads as "IDR
        // 15,500".
        assertTrue(shown.toString(), shown.containsAll(listOf("IDR 15,500", "Your wallet balance is not enough", "Mall Kota")))
    }
}
