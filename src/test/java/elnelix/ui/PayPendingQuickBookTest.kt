package elnelix.ui

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.core.CouponMapper
import app.ovo.Wallet
import app.parking4.QuickBookPayment
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.bookSlot
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.pin.PinActivity
import com.selvinor.zaldevio.ElneLixViewModel
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Paying the pending payment of a quick booking: the booking opened as the app opens it (ElneLixViewModel) hands
 * its pending payment to the pending-payment view model (both from the app's DI), which quotes it and pays it on
 * the backend stand-in's payment page from the GoPay wallet.
 */
@RunWith(RobolectricTestRunner::class)
class PayPendingQuickBookTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun quotesAndPaysThePendingBooking() {
        val token = server.signInApp("6281234567897")
        server.topUp(token, "GOPAY", 100_000)
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val start = Instant.now().plus(1, ChronoUnit.DAYS)
        val created = api.bookSlot(8, start, hours = 3)
        val uuid = created.quickbook!!.uuid!!
        val booking = ViewModelProvider(activity)[ElneLixViewModel::class.java]
        booking.fetchQuickBookTicket(uuid)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (booking.extendEvent.value == null) Thread.sleep(25)
        }

        val viewModel = ViewModelProvider(activity)[PendingQuickBookPaymentViewModel::class.java]
        viewModel.resultLiveData.value = booking.extendEvent.value!!
        viewModel.selectedPayment = CouponMapper.map(Wallet(paymentMethod = "GOPAY", paymentMethodName = "GoPay"))
        runBlocking { viewModel.payPendingQuickBook() }
        // Three hours at Harbour Tower's Rp6000 an hour, and the platform fee of at least Rp500.
        assertEquals(18_000, viewModel.loadingLiveData.value!!.quickbookFee)
        assertEquals(18_500, viewModel.loadingLiveData.value!!.amount)
        assertEquals(false, viewModel.toastEvent.value)

        runBlocking { viewModel.createPendingQuickBook() }
        val payment = viewModel.retryEvent.value as QuickBookPayment
        assertEquals(created.uuid, payment.activityUuid)
        assertNotNull(payment.paymentUrl)
        OkHttpClient().newCall(Request.Builder().url(payment.paymentUrl!!).build()).execute().close()
        assertEquals("RESERVED", runBlocking { api.getReceipt(uuid) }.body()!!.quickbookStatus)
    }
}
