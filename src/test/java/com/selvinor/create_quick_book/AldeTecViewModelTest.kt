package com.selvinor.create_quick_book

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.aldetec.callbacks.AldeTecOrderTask
import app.core.CouponMapper
import app.location.fetchQuickBookSlots
import app.ovo.Wallet
import app.parking4.QuickBookPayment
import app.parking4.QuickBookSlot
import app.parking4.ReservationUnAvailableException
import app.quickbook.QuickBookApi
import app.result.Success
import app.search.flow.ContactEntry
import app.ui.actions.ParkingSlotModel
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.pin.PinActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.ZoneId
import selectvehicle.SelectVehicleModel

/**
 * Booking a quick-book slot through the create screen's view model, as the app's DI builds it, against the
 * backend stand-in: the location opened from its detail page loads, the chosen slot, time and wallet are priced,
 * the booking is created and paid on its payment page; booking the same slot again for that time is refused.
 */
@RunWith(RobolectricTestRunner::class)
class AldeTecViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until [done], for the view model's calls to the stand-in. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun booksAndPaysASlotOfTheOpenedLocation() {
        val token = server.signInApp("6281234567895")
        server.topUp(token, "GOPAY", 100_000)
        // Any screen of the app hands out view models through the app's DI component.
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[AldeTecViewModel::class.java]
        runBlocking { viewModel.couponRepository.store.saveCoordinates("-6.9667", "110.4167") }

        viewModel.initDefaults()
        assertEquals(viewModel.startLocation.plusHours(1), viewModel.endLocation)
        viewModel.loadInitialData(3)
        idleUntil { viewModel.formState != null }
        assertEquals(3, viewModel.formState!!.id)
        assertEquals("Harbour Tower Parking", viewModel.locationLiveData.value)

        val zone = ZoneId.systemDefault()
        val slot = (runBlocking {
            fetchQuickBookSlots(viewModel.couponRepository.store, 3, viewModel.startLocation.atZone(zone).toInstant().toString(),
                viewModel.endLocation.atZone(zone).toInstant().toString(), 1, 10)
        } as Success).value.let { (it as List<*>).first() as QuickBookSlot }
        viewModel.pendingDialog = ParkingSlotModel(slot.id!!, slot.slotNumber!!, true, false, true, false, false, false, false, false, "")
        viewModel.bookingRepository = SelectVehicleModel(7, "CAR", "H 1234 AB", "Avanza", true)
        viewModel.pendingRequest = CouponMapper.map(Wallet(paymentMethod = "GOPAY", paymentMethodName = "GoPay"))
        viewModel.shouldRefresh = true
        viewModel.reloadIfNeeded()
        idleUntil { viewModel.displayInfo.value != null }
        // One hour at Rp6000 an hour, and the platform fee of at least Rp500.
        assertEquals(6000, viewModel.displayInfo.value!!.quickbookFee)
        assertEquals(6500, viewModel.displayInfo.value!!.amount)

        viewModel.viewModelScope.launch { AldeTecOrderTask(viewModel).run() }
        idleUntil { viewModel.saveEvents.value != null }
        val payment = viewModel.saveEvents.value as QuickBookPayment
        assertEquals("PENDING", payment.activityStatus)
        assertEquals(6500, payment.totalAmount)
        OkHttpClient().newCall(Request.Builder().url(payment.paymentUrl!!).build()).execute().close()
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val receipt = runBlocking { api.getReceipt(payment.ticketUuid!!) }.body()!!
        assertEquals("RESERVED", receipt.quickbookStatus)

        // The slot is taken for that time now: the backend refuses, and the screen gets the booking error.
        viewModel.viewModelScope.launch { AldeTecOrderTask(viewModel).run() }
        idleUntil { viewModel.deleteEvents.value != null }
        assertTrue(viewModel.deleteEvents.value is ReservationUnAvailableException)
        assertEquals(false, viewModel.validationEvents.value)
        assertNotNull(viewModel.saveEvents.value)
    }

    @Test
    fun anotherLocationClearsTheChoicesAndTheSummaryWaitsForAVehicle() {
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[AldeTecViewModel::class.java]
        viewModel.initDefaults()
        viewModel.pendingDialog = ParkingSlotModel(7, "A-01", true, false, true, false, false, false, false, false, "")
        viewModel.pendingRequest = CouponMapper.map(Wallet(paymentMethod = "GOPAY", paymentMethodName = "GoPay"))
        viewModel.shouldRefresh = true

        viewModel.setFormState(null)
        assertNotNull(viewModel.pendingDialog)
        val location = ContactEntry(3, "Harbour Tower Parking", "Semarang", 4, "1.2 km", "Rp6000 / hour", false, true, true, "Semarang")
        viewModel.setFormState(location)
        // A newly chosen location drops the slot and payment chosen for the one before.
        assertNull(viewModel.pendingDialog)
        assertNull(viewModel.pendingRequest)
        assertFalse(viewModel.shouldRefresh)
        assertEquals("Harbour Tower Parking", viewModel.locationLiveData.value)
        assertEquals(Pair(viewModel.startLocation, viewModel.endLocation), viewModel.pairLiveData.value)
        // The slot list waits for the vehicle too.
        assertNull(viewModel.summaryEvents.value)
        viewModel.vehicleNameLiveData.value = "Avanza"
        viewModel.emitSummary()
        assertEquals(Triple(3, viewModel.startLocation, viewModel.endLocation), viewModel.summaryEvents.value)
    }
}
