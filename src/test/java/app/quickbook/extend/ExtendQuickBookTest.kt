package app.quickbook.extend

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.core.CouponMapper
import app.ovo.Wallet
import app.parking4.QuickBookPayment
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.paidBooking
import backend.quickBookAccount
import backend.retrofit
import com.selvinor.pin.PinActivity
import com.selvinor.zaldevio.ElneLixViewModel
import com.selvinor.zaldevio.extend.ExtendQuickBookViewModel
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Extending an ongoing quick booking by an hour: the booking opened as the app opens it (ElneLixViewModel) hands
 * its extend data to the extend view model (both from the app's DI), which quotes the extra hour, books it and
 * pays it on the backend stand-in's payment page; the booking then ends an hour later.
 */
@RunWith(RobolectricTestRunner::class)
class ExtendQuickBookTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun extendsTheOngoingBookingByAnHour() {
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val api = server.retrofit(server.quickBookAccount("6281234567898")).create(QuickBookApi::class.java)
        val start = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val uuid = api.paidBooking(3, start)
        runBlocking { api.checkin(uuid) }
        val booking = ViewModelProvider(activity)[ElneLixViewModel::class.java]
        booking.fetchQuickBookTicket(uuid)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (booking.pendingEvent.value == null) Thread.sleep(25)
        }

        val viewModel = ViewModelProvider(activity)[ExtendQuickBookViewModel::class.java]
        runBlocking { OngoingQuickBookCoroutine(viewModel, booking.pendingEvent.value!!).invoke() }
        // Not overstayed: the duration picker offers an hour.
        assertEquals(Pair(false, 60L), viewModel.showDialogEvent.value)
        viewModel.extensionEndTime = 60 * 60L
        viewModel.selectedExtension = CouponMapper.map(Wallet(paymentMethod = "GOPAY", paymentMethodName = "GoPay"))
        runBlocking { ExtendQuickBookFetchAction(viewModel).invoke() }
        // An hour at Grand Mall's Rp5000 an hour, and the platform fee of at least Rp500.
        assertEquals(5500, viewModel.loadingLiveData.value!!.amount)

        runBlocking { LoadExtendQuickBookCoroutine(viewModel).invoke() }
        val payment = viewModel.retryEvent.value as QuickBookPayment
        assertEquals("EXTEND", payment.activityType)
        assertEquals(5500, payment.totalAmount)
        OkHttpClient().newCall(Request.Builder().url(payment.paymentUrl!!).build()).execute().close()
        val details = runBlocking { api.getQuickBookDetails(uuid) }.body()!!
        assertEquals(start.plus(2, ChronoUnit.HOURS), Instant.parse(details.bookingCheckoutTime))
        assertEquals("ONGOING", details.quickbookStatus)
    }
}
