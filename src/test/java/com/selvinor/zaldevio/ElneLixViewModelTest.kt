package com.selvinor.zaldevio

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.error.OtherError
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.bookSlot
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.pin.PinActivity
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opening a quick booking (ElneLixActivity's view model, as the app's DI builds it) against the backend
 * stand-in: an unpaid booking goes to its pending payment, a reserved one to its parking lock, a checked-in one
 * to extending; an unknown booking reports the backend's error.
 */
@RunWith(RobolectricTestRunner::class)
class ElneLixViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    private lateinit var viewModel: ElneLixViewModel

    /** Looks [uuid] up as the screen does and runs the main looper until the loader is done. */
    private fun open(uuid: String) {
        viewModel.loadingEvent.value = null
        viewModel.fetchQuickBookTicket(uuid)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.loadingEvent.value == false) return
            Thread.sleep(25)
        }
    }

    @Test
    fun sendsEachBookingWhereItsStateLeads() {
        val token = server.signInApp("6281234567896")
        server.topUp(token, "GOPAY", 100_000)
        val activity = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        viewModel = ViewModelProvider(activity)[ElneLixViewModel::class.java]
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        // Slot 1 of Grand Mall Parking has a Bluetooth lock; booked from now, so it can be checked into.
        val start = Instant.now()
        val created = api.bookSlot(1, start, hours = 2)
        val uuid = created.quickbook!!.uuid!!

        open(uuid)
        val pending = viewModel.extendEvent.value!!
        assertEquals(uuid, pending.ticketUuid)
        assertEquals(created.uuid, pending.activityUuid)
        assertEquals("Grand Mall Parking", pending.locationName)
        assertEquals(5000 * 2, pending.quickBookFeeDetailsModel.quickbookFee)
        assertTrue(pending.isBluetoothConnection)

        OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
        open(uuid)
        val lock = viewModel.errorEvent.value!!
        assertEquals(uuid, lock.quickBookUuid)
        assertEquals("LOCK-1", lock.parkingLockDeviceId)

        runBlocking { api.checkin(uuid) }
        open(uuid)
        val extend = viewModel.pendingEvent.value!!
        assertEquals(uuid, extend.ticketUuid)
        assertEquals("B 1234 XYZ", extend.vehiclePlateNumber)
        assertFalse(extend.isOverStayed)

        open("no-such-booking")
        assertNotNull(viewModel.successEvent.value as OtherError)
    }
}
