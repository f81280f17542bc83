/*
 * Builds the receipt screen's view model straight from the application's generated component, with
 * no activity, and checks the receipt it loads from a local test backend. Tickets are created
 * through the backend's Retrofit APIs and settled by fetching their payment URLs with pay.
 * loadReceipt then starts the load and drains the main looper until the receipt state is set. One
 * test extends a paid ticket by a second hour; the other pays with a coupon that covers the whole
 * fee.
 */
package com.selvinor.on_street_receipt.receipt

import android.os.Looper
import app.core2.AppComponent
import app.core2.AppComponent2
import app.core2.SessionComponent
import app.core2.ViewModelFactoryProvider
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.SelvinorApplication
import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import com.selvinor.on_street_data.dto.PayExtendOnStreetTicketRequest
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import onstreet.OnStreetTicketApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vehicledata.VehicleApi

/** The receipt of an extended on-street ticket, through the receipt screen's view model. */
@RunWith(RobolectricTestRunner::class)
class OnStreetTicketReceiptViewModelTest {

    /**
     * A fresh backend is started for each test instance and stopped after each test.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * This is a plain GET of the URL; the response is closed unread, since only the request
     * matters to the backend.
     */
    private fun pay(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()

    /** The receipt screen's view model with [ticketUuid]'s receipt loaded. */
    private fun loadReceipt(ticketUuid: String): OnStreetTicketReceiptViewModel {
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        // The factory provider gets the app component and a second component that wraps it with a
        // session component; its result is cast to the receipt view model.
        val viewModel = ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 47).get() as OnStreetTicketReceiptViewModel
        viewModel.loadReceipt(ticketUuid)
        // This runs up to 300 passes of draining the looper and sleeping 20 ms while the receipt
        // is still null, about six seconds in all; once the receipt is set, the remaining passes
        // do nothing.
        repeat(300) { if (viewModel.mutableReceipt.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // The test fails here if the load never finished within those passes.
        assertNotNull(viewModel.mutableReceipt.value)
        return viewModel
    }

    @Test
    fun theReceiptShowsEachPaidPeriod() {
        val token = server.signInApp("6281200007005")
        server.topUp(token, "GOPAY", 100_000)
        val ticketUuid = runBlocking {
            val retrofit = server.retrofit(token)
            val car = retrofit.create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 7005 ZR")).body()!!
            val api = retrofit.create(OnStreetTicketApi::class.java)
            val created = api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-5", car.id, "GOPAY", null, null, null, null, null, false)).body()!!
            pay(created.paymentUrl!!)
            val uuid = created.onStreetTicket!!.uuid!!
            // The extension is a second 60 minutes paid by the same method and settled like the
            // first hour.
            pay(api.extendOnStreetTicket(uuid, PayExtendOnStreetTicketRequest(null, 60, "GOPAY", null, null, null, null, null, false)).body()!!.paymentUrl!!)
            uuid
        }

        val viewModel = loadReceipt(ticketUuid)

        val receipt = viewModel.mutableReceipt.value!!
        assertEquals("B7005ZR", receipt.vehiclePlateNumber)
        // An hour costs 3000 in zone 4, so the first hour and the extension each show 3000, with
        // one payment apiece.
        assertEquals(3000, receipt.parkingFee)
        assertEquals(3000, receipt.extensionFee)
        assertEquals(2, receipt.payments!!.size)
        // After loading, the page is no longer loading and the bottom bar is shown.
        assertEquals(false, viewModel.mutableUiState.value.isPageLoading)
        assertEquals(true, viewModel.mutableUiState.value.isBottomBarVisible)
    }

    @Test
    fun aCouponThatLeavesNothingToPayWaivesThePlatformFeeOnTheReceipt() {
        val token = server.signInApp("6281200007006")
        // There is no top-up here: the coupon alone has to pay the ticket.
        val ticketUuid = runBlocking {
            val retrofit = server.retrofit(token)
            val car = retrofit.create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 7006 ZR")).body()!!
            // The Rp10.000 coupon covers the hour's 3000: the ticket is paid at once.
            val coupon = CouponPaymentRequest(1, 1, "PARKIR10", 10000, "AMOUNT", null, "SCAN", null, null)
            // The payment URL is never fetched; the ticket counts as paid on creation because the
            // coupon leaves nothing to pay.
            retrofit.create(OnStreetTicketApi::class.java)
                .createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-6", car.id, "GOPAY", null, null, coupon, null, null, false))
                .body()!!.onStreetTicket!!.uuid!!
        }

        val receipt = loadReceipt(ticketUuid).mutableReceipt.value!!
        assertEquals(500, receipt.platformFee)
        // The platform fee is still listed at 500, but the amount actually charged for it is 0.
        assertEquals(0, receipt.actualPlatformFee)
    }
}
