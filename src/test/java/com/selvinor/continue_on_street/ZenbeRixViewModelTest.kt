package com.selvinor.continue_on_street

import android.os.Looper
import app.core.CouponMapper
import app.core2.AppComponent
import app.core2.AppComponent2
import app.core2.SessionComponent
import app.core2.ViewModelFactoryProvider
import app.zenberix.ExtendTimeCoroutine
import app.ovo.Wallet
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.SelvinorApplication
import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import onstreet.OnStreetTicketApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vehicledata.VehicleApi

/**
 * An on-street activity still waiting for payment is paid again through the continue-on-street view model; a wallet
 * chosen once the extension is priced only prices it again.
 */
@RunWith(RobolectricTestRunner::class)
class ZenbeRixViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private fun pay(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()

    /** A member of [phone] with 100,000 in [toppedUp] creates an hour's GoPay ticket in zone 4 for the car [plate]. */
    private suspend fun createdTicket(phone: String, toppedUp: String, plate: String) = server.signInApp(phone).let { token ->
        server.topUp(token, toppedUp, 100_000)
        val retrofit = server.retrofit(token)
        val car = retrofit.create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", plate)).body()!!
        retrofit to retrofit.create(OnStreetTicketApi::class.java)
            .createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, null, car.id, "GOPAY", null, null, null, null, null, false)).body()!!
    }

    /** The continue screen's view model (DI case 5), as the app makes it. */
    private fun screenViewModel(): ZenbeRixViewModel {
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        return ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 5).get() as ZenbeRixViewModel
    }

    @Test
    fun anUnpaidActivityIsPaidAgainByAnotherWallet() = runBlocking {
        // Created to be paid by GoPay, whose wallet is empty: the activity waits for payment.
        val (_, created) = createdTicket("6281200007006", "OVO", "B 7006 ZR")
        val ticketUuid = created.onStreetTicket!!.uuid!!

        val viewModel = screenViewModel()
        viewModel.loadReceipt(ticketUuid)
        assertTrue(viewModel.uiState.value.isPendingTicket)
        assertEquals(created.uuid, viewModel.uiState.value.activityUuid)

        // Retried with OVO: the pending activity gets a new payment page, paid from the OVO balance.
        viewModel.setPaymentMethod(CouponMapper.map(Wallet(paymentMethod = "OVO")))
        viewModel.reload()
        repeat(300) { if (viewModel.uiState.value.goToReceipt == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        pay(viewModel.uiState.value.goToReceipt!!.paymentUrl!!)
        viewModel.loadReceipt(ticketUuid)
        assertEquals(false, viewModel.uiState.value.isPendingTicket)
    }

    @Test
    fun anotherWalletOnceTheExtensionIsPricedPricesItAgainAndPaysNothing() = runBlocking {
        val (retrofit, created) = createdTicket("6281200007007", "GOPAY", "B 7007 ZR")
        pay(created.paymentUrl!!)

        val viewModel = screenViewModel()
        viewModel.loadReceipt(created.onStreetTicket!!.uuid!!)
        ExtendTimeCoroutine(viewModel).extendTime()
        assertEquals(0, viewModel.uiState.value.onStreetFeeDetailsModel!!.mdrFee)

        // A card adds its 2% merchant fee to the hour's 3000: the fee is asked again, nothing is paid.
        viewModel.setPaymentMethod(CouponMapper.map(Wallet(paymentMethod = "CREDIT_CARD")))
        repeat(300) { if (viewModel.uiState.value.onStreetFeeDetailsModel!!.mdrFee == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(60, viewModel.uiState.value.onStreetFeeDetailsModel!!.mdrFee)
        assertEquals(null, viewModel.uiState.value.goToReceipt)
        assertEquals(1, retrofit.create(OnStreetTicketApi::class.java).getOnStreetTicketDetails(created.onStreetTicket!!.uuid!!).body()!!.activities!!.size)
    }
}
