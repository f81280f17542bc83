package app.payment3

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Qiqo receipt's state goes to the receipt screen in a parcel, with its payments written inline. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QiqoPaymentDetailsUiStateTest {

    private fun roundTrip(state: QiqoPaymentDetailsUiState): QiqoPaymentDetailsUiState {
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return (QiqoPaymentDetailsUiState.CREATOR.createFromParcel(parcel) as QiqoPaymentDetailsUiState).also { parcel.recycle() }
    }

    @Test
    fun receiptWithPaymentsAndWithoutSurvivesTheParcel() {
        val paid = QiqoPaymentDetailsUiState(
            "uuid-9", 3, "PAID", "Q-0009", "B 9 QQ", "Paid", "Mall Kota", "2026-12-16T07:00:00Z",
            "2026-12-16T09:00:00Z", 15, 10000, 2000, "HEMAT", null, 0, 300, 8800,
            listOf(QiqoPaymentViewData("OVO", 300, "REF-1"), QiqoPaymentViewData("POINTS", 0, "REF-2")),
            7, 5, 500, 500, 0, null
        )
        assertEquals(paid, roundTrip(paid))

        val open = paid.copy(status = null, couponCode = null, refundAmount = 1000, paymentList = null, reviewId = null,
            rating = null, insuranceType = "BASIC")
        assertEquals(open, roundTrip(open))
    }
}
