package com.selvinor.ev_charging

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.evcharging.EvChargingApi
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.R
import com.selvinor.quick_book_data.dto.QuickBookPaymentRequest
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil

/**
 * The EV charging screen of a paid, checked-in booking whose charger is on shows the booking's location and its
 * charging state from the backend stand-in; once the booking is checked out, a refresh shows charging finished and
 * offers the session button.
 */
@RunWith(RobolectricTestRunner::class)
class EvChargingActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun showsTheChargingStateOfTheBooking() {
        val token = server.signInApp("6281234567893")
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        // Slot 1 of Grand Mall Parking has a charger; the booking started five minutes ago.
        val start = Instant.now().minus(5, ChronoUnit.MINUTES)
        val uuid = runBlocking {
            val created = api.createPayment(QuickBookPaymentRequest(
                paymentMethod = "GOPAY", walletIdentifier = null, walletId = null, subTotalCharge = null, refNumber = null,
                usePoints = false, checkinTime = start.toString(), checkoutTime = start.plus(2, ChronoUnit.HOURS).toString(),
                locationSlotId = 1, vehicleId = null, vehicleType = "CAR", vehiclePlateNumber = "B 1234 XYZ")).body()!!
            OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
            val uuid = created.quickbook!!.uuid!!
            assertTrue(api.checkin(uuid).isSuccessful)
            assertTrue(server.retrofit(token).create(EvChargingApi::class.java).turnOnCharger(uuid).isSuccessful)
            uuid
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), EvChargingActivity::class.java).putExtra("QUICKBOOK_UUID_DATA", uuid)
        val activity = Robolectric.buildActivity(EvChargingActivity::class.java, intent).setup().get()
        val location = activity.requireViewById<TextView>(R.id.tv_location_name)
        idleUntil({ "the charging status did not load" }) { location.text.toString() == "Grand Mall Parking" }

        assertEquals(activity.getString(R.string.success_tap_to_scan_hint), activity.requireViewById<TextView>(R.id.image_charging_status_label).text.toString())
        // Charging now, within the booking's time: no start button, and the booking is not over.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btn_charging_session).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.card_overtime).visibility)
        assertTrue(activity.requireViewById<TextView>(R.id.tv_duration).text.startsWith("00 hours 0"))

        assertTrue(runBlocking { api.checkout(uuid) }.isSuccessful)
        // The screen's periodic refresh.
        activity.viewModel.updateSession(uuid, false)
        val label = activity.requireViewById<TextView>(R.id.image_charging_status_label)
        idleUntil({ "the finished charge did not show" }) { label.text.toString() == activity.getString(R.string.charging_finished) }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.btn_charging_session).visibility)
        assertEquals(activity.getString(R.string.continue_ev_charging_session), activity.requireViewById<TextView>(R.id.btn_charging_session).text.toString())
    }
}
