package app.payment3

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The paid ticket's details travel to the payment-approved screen in a parcel that AppParcelCreator
 * reads back: every field, the null flags of the optional numbers and the inline payment list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QiqoPaymentDetailsParcelTest {

    @Test
    fun readsBackWhatItWroteWithPaymentsAndNulls() {
        val details = QiqoPaymentDetailsUiState(
            "ticket-uuid", 7, null, "T-001", "B 1234 XY", "Paid", "Grand Mall", "10:00", "12:00",
            15, 10000, 2000, "HEMAT", null, 1500, 500, 10000,
            listOf(QiqoPaymentViewData("OVO", 8000, "REF-1"), QiqoPaymentViewData("Coupon", 2000, "REF-2")),
            null, 5, 1000, 1000, 0, null
        )
        val parcel = Parcel.obtain()
        details.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(details, QiqoPaymentDetailsUiState.CREATOR.createFromParcel(parcel))
        // Nothing is left unread, so the next value in a bundle starts where it should.
        assertEquals(parcel.dataSize(), parcel.dataPosition())
        parcel.recycle()
    }
}
