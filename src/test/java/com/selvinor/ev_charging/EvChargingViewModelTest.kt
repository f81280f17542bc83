/*
 * Builds an EvChargingViewModel by hand, without the app's DI. Its two ChargingQueryRunner
 * instances share one ApiHolder over the EV charging Retrofit API, alongside a CouponItemListener
 * and a ServiceHolder. Before the view model is used, a local backend is given an account signed
 * in by OTP, a paid and checked-in booking, and a charger that is turned on. The test then calls
 * updateSession and runs the main looper until statusEvent is published.
 */
package com.selvinor.ev_charging

import android.app.Application
import android.os.Looper
import api.ApiHolder
import app.account3.AccountApi
import app.evcharging.EvChargingApi
import app.quickbook.QuickBookApi
import app.ui.holder.ServiceHolder
import auth2.ApiErrorHandler
import backend.BackendServer
import backend.paidBooking
import backend.retrofit
import backend.topUp
import com.selvinor.account_data.dto.AuthenticateRequest
import com.selvinor.account_data.dto.OtpRequest
import coupon.CouponItemListener
import evcharging.ChargingQueryRunner
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The EV charging screen's status refresh: updateSession on a checked-in booking whose charger is on loads
 * the charging status from the backend stand-in into statusEvent, through the view model's own use cases.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvChargingViewModelTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun refreshPublishesTheChargingStatusOfTheBooking() {
        val phone = "6281234567892"
        // Signs in with an OTP request, then authenticates with the phone number and the OTP the
        // server last issued, joined by '#'.
        val retrofit = runBlocking {
            val accounts = server.retrofit(null).create(AccountApi::class.java)
            accounts.signInWithOtp(OtpRequest(phone, "SMS", "ANDROID", null))
            val token = accounts.authenticate(AuthenticateRequest("$phone#${server.accounts.lastOtp(phone)}", "", null)).body()!!.token
            // Funds the account so that paidBooking can pay.
            server.topUp(token, "GOPAY", 100_000)
            server.retrofit(token)
        }
        val api = retrofit.create(QuickBookApi::class.java)
        val ev = retrofit.create(EvChargingApi::class.java)
        // Five minutes in the past, so the two-hour booking is already running when it is checked
        // in.
        val start = Instant.now().minus(5, ChronoUnit.MINUTES)
        val uuid = runBlocking {
            val uuid = api.paidBooking(1, start, hours = 2)
            assertTrue(api.checkin(uuid).isSuccessful)
            assertTrue(ev.turnOnCharger(uuid).isSuccessful)
            uuid
        }
        // The same ApiHolder backs both runners, so both query the same EvChargingApi.
        val holder = ApiHolder(0, ev, ApiErrorHandler())
        val viewModel = EvChargingViewModel(ChargingQueryRunner(0, holder), CouponItemListener(null, 0),
            ChargingQueryRunner(1, holder), ServiceHolder(0, null, null))

        viewModel.updateSession(uuid, true)
        // Always runs 100 rounds of idling the main looper and sleeps 50 ms only while statusEvent
        // is still null, so it waits up to about 5 s for the status.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.statusEvent.value == null) Thread.sleep(50)
        }

        val status = viewModel.statusEvent.value
        assertNotNull(status)
        assertEquals("CHARGING", status!!.quickbookChargingHistoryStatus)
        assertEquals(uuid, status.quickbookUuid)
        // The published status also leaves the view model running, with a start timestamp set.
        assertTrue(viewModel.isRunning)
        assertNotNull(viewModel.startTimestamp)
        // CHARGING is not STANDBY, so the transaction detail is not asked for.
        assertEquals(false, viewModel.paymentEvent.value)
    }
}
