/*
 * Drives the on-street ticket flow end to end against a local backend that each test starts for
 * itself. Accounts, vehicles and payment-method balance are set up through backend helpers and
 * Retrofit APIs. The view model, taken from the app's DI graph, is then given a location, a
 * vehicle, a slot, a duration and a payment choice. After each step that works off the main
 * thread, await idles the Robolectric main looper until uiState shows the expected result. The
 * first test prices, creates, pays for and reads back a ticket; the second skips pricing and
 * expects a payment error.
 */
package com.selvinor.drabelio

import android.os.Looper
import app.core.CouponMapper
import app.core2.AppComponent
import app.core2.AppComponent2
import app.core2.SessionComponent
import app.core2.ViewModelFactoryProvider
import app.ovo.Wallet
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.SelvinorApplication
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import onstreet.OnStreetTicketApi
import onstreet.search.OnStreetLocationModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selectvehicle.SelectVehicleModel
import vehicledata.VehicleApi

/** An on-street ticket is priced and created through the create screen's view model, as the app's DI builds it. */
@RunWith(RobolectricTestRunner::class)
class CreateOnStreetTicketViewModelTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own started backend, which
     * stopServer stops afterwards.
     */
    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /**
     * Polls up to 300 times. While done() is false, it runs the main looper's queued work and
     * sleeps 20 ms, so it waits at most about 6 s. It never fails by itself, so the assertions
     * that follow are what catch a timeout.
     */
    private fun await(done: () -> Boolean) =
        repeat(300) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

    private fun viewModel(): CreateOnStreetTicketViewModel {
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        // The cast fails with ClassCastException if the provider returns any other type.
        return ViewModelFactoryProvider(component, AppComponent2(component, SessionComponent(component)), 9).get()
            as CreateOnStreetTicketViewModel
    }

    @Test
    fun aPricedTicketIsCreatedAndPaidOnItsPage() {
        val token = server.signInApp("6281200007001")
        // Funds the account's GOPAY method with 100 000, more than the 6500 the ticket costs.
        server.topUp(token, "GOPAY", 100_000)
        val car = runBlocking {
            server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "H 7001 AB")).body()!!
        }
        // The zone is looked up by its code (as from its QR code) around the saved position.
        val component = (RuntimeEnvironment.getApplication() as SelvinorApplication).generatedComponent() as AppComponent
        // The position is written before viewModel() is built and before lookupLocation runs.
        runBlocking { component.dataSource().holder.run { putString("LATITUDE", "-6.98"); putString("LONGITUDE", "110.41") } }
        val viewModel = viewModel()
        viewModel.lookupLocation(4)
        // lookupLocation returns before the zone arrives, so the name is checked only once uiState
        // carries id 4.
        await { viewModel.uiState.value.onStreetLocationModel.id == 4 }
        assertEquals("Jl. Pemuda On-Street", viewModel.uiState.value.onStreetLocationModel.name)
        viewModel.selectVehicle(SelectVehicleModel(car.id!!, "CAR", "H 7001 AB", null, true))
        viewModel.setSlotNumber("A-12")
        viewModel.setDuration(90)
        viewModel.selectCard(CouponMapper.map(Wallet(paymentMethod = "GOPAY", paymentMethodName = "GoPay")))

        // Zone 4 charges 3000 a started hour for a car, plus the platform fee.
        viewModel.onPaymentClick()
        // Both conditions are needed: the fee model can be set while the skeleton is still
        // showing.
        await { viewModel.uiState.value.onStreetFeeDetailsModel != null && !viewModel.uiState.value.showPaymentDetailsSkeleton }
        // A duration of 90 spans two started hours, so the sub total is 2 × 3000 = 6000; the total
        // of 6500 leaves a fee of 500.
        assertEquals(6000, viewModel.uiState.value.onStreetFeeDetailsModel!!.subTotalFee)
        assertEquals(6500, viewModel.uiState.value.onStreetFeeDetailsModel!!.totalFee)

        // The created ticket's payment goes on to its payment page.
        viewModel.createTicket()
        await { viewModel.uiState.value.goToReceipt != null }
        val payment = viewModel.uiState.value.goToReceipt!!
        assertEquals(6500, payment.totalAmount)
        // Requests the payment URL with a plain HTTP client and discards the response; the ticket
        // read back below is expected to be active and paid only after this call.
        OkHttpClient().newCall(Request.Builder().url(payment.paymentUrl!!).build()).execute().close()
        val ticket = runBlocking { server.retrofit(token).create(OnStreetTicketApi::class.java).getOnStreetTicketDetails(payment.ticketUuid!!).body()!! }
        assertEquals("ACTIVE", ticket.ticketStatus)
        assertEquals("A-12", ticket.locationSlotNumber)
        // There is exactly one activity, and it is PAID.
        assertEquals(listOf("PAID"), ticket.activities!!.map { it.activityStatus })
    }

    @Test
    fun aTicketThatWasNotPricedIsRefusedAsAPaymentError() {
        // This account is not topped up.
        val token = server.signInApp("6281200007002")
        val bike = runBlocking {
            server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("MOTORCYCLE", "D 7002 XY")).body()!!
        }
        val viewModel = viewModel()
        // Sets zone 5 directly, with no lookup and no onPaymentClick, so no fee details exist when
        // the ticket is created.
        viewModel.selectLocation(OnStreetLocationModel(5, null, null))
        viewModel.selectVehicle(SelectVehicleModel(bike.id!!, "MOTORCYCLE", "D 7002 XY", null, true))
        viewModel.selectCard(CouponMapper.map(Wallet(paymentMethod = "GOPAY")))

        // No fee was asked, so the sub total sent (0) is not the zone's: the backend refuses it.
        viewModel.createTicket()
        await { !viewModel.uiState.value.isPaymentLoading }
        assertNotNull(viewModel.uiState.value.isOnStreetPaymentError)
        assertNull(viewModel.uiState.value.goToReceipt)
    }
}
