package com.selvinor.ev_charging

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.evcharging.EvChargingApi
import app.quickbook.QuickBookApi
import backend.BackendServer
import backend.paidBooking
import backend.quickBookAccount
import backend.retrofit
import backend.closeScreens
import com.selvinor.R
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.idleUntil

/**
 * The EV charging screen of a paid, checked-in booking whose charger is on shows the booking's location and its
 * charging state from the backend stand-in; once the booking is checked out, its scheduled refresh shows charging finished and
 * offers the session button. Its helpdesk button chats with customer service.
 */
@RunWith(RobolectricTestRunner::class)
class EvChargingActivityTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<EvChargingActivity>? = null

    /** Closes the screen (its pause stops the refresh countdown), then the stand-in. */
    @After
    fun stopServer() = server.closeScreens(screen)

    /**
     * Signs [phone] in and books slot 1 of Grand Mall Parking (it has a charger) from five minutes ago, pays, checks
     * in and turns the charger on (unless not [chargerOn]); opens the booking's charging screen as the app does and
     * waits for its status.
     */
    private fun openChargingScreen(phone: String, chargerOn: Boolean = true): Triple<EvChargingActivity, QuickBookApi, String> {
        val token = server.quickBookAccount(phone)
        val api = server.retrofit(token).create(QuickBookApi::class.java)
        val uuid = api.paidBooking(1, Instant.now().minus(5, ChronoUnit.MINUTES), hours = 2)
        assertTrue(runBlocking { api.checkin(uuid) }.isSuccessful)
        if (chargerOn) assertTrue(runBlocking { server.retrofit(token).create(EvChargingApi::class.java).turnOnCharger(uuid) }.isSuccessful)

        val intent = Intent(RuntimeEnvironment.getApplication(), EvChargingActivity::class.java).putExtra("QUICKBOOK_UUID_DATA", uuid)
        screen = Robolectric.buildActivity(EvChargingActivity::class.java, intent).setup()
        val activity = screen!!.get()
        val location = activity.requireViewById<TextView>(R.id.tv_location_name)
        idleUntil({ "the charging status did not load" }) { location.text.toString() == "Grand Mall Parking" }
        return Triple(activity, api, uuid)
    }

    @Test
    fun showsTheChargingStateOfTheBooking() {
        val (activity, api, uuid) = openChargingScreen("6281234567893")

        assertEquals(activity.getString(R.string.success_tap_to_scan_hint), activity.requireViewById<TextView>(R.id.image_charging_status_label).text.toString())
        // Charging now, within the booking's time: no start button, and the booking is not over.
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btn_charging_session).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.card_overtime).visibility)
        assertTrue(activity.requireViewById<TextView>(R.id.tv_duration).text.startsWith("00 hours 0"))

        assertTrue(runBlocking { api.checkout(uuid) }.isSuccessful)
        // The screen's scheduled refresh: its countdown runs the stand-in's period (30 s), then asks the status again.
        idleUntil({ "no refresh was scheduled" }) { activity.StartTime != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        val label = activity.requireViewById<TextView>(R.id.image_charging_status_label)
        idleUntil({ "the finished charge did not show" }) { label.text.toString() == activity.getString(R.string.charging_finished) }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.btn_charging_session).visibility)
        assertEquals(activity.getString(R.string.continue_ev_charging_session), activity.requireViewById<TextView>(R.id.btn_charging_session).text.toString())
    }

    /**
     * A checked-in booking whose charger is off shows the charger on standby and asks to plug the cable in; the
     * sheet's Start charging, tapped 10 s after the screen opened, turns the charger on and shows the progress sheet,
     * which the next scheduled refresh (the stand-in's 30 s) closes on the vehicle charging, well before the sheet's
     * own 30 s run out.
     */
    @Test
    fun theReadyToChargeSheetTurnsTheChargerOn() {
        val (activity, _, _) = openChargingScreen("6281234567891", chargerOn = false)
        val label = activity.requireViewById<TextView>(R.id.image_charging_status_label)
        assertEquals(activity.getString(R.string.standby_mode_hint), label.text.toString())
        val fragments = activity.supportFragmentManager
        idleUntil({ "no ready-to-charge sheet" }) { fragments.findFragmentByTag("READY_TO_CHARGE_BOTTOM_SHEET")?.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        fragments.findFragmentByTag("READY_TO_CHARGE_BOTTOM_SHEET")!!.requireView().requireViewById<View>(R.id.btn_positive).performClick()
        idleUntil({ "no charging progress sheet" }) { fragments.findFragmentByTag("Aa.j") != null }

        // Short of the refresh, then on until it comes: the charger is on, the progress sheet closes, no failure shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        idleUntil({ "the charging did not show" }) { label.text.toString() == activity.getString(R.string.success_tap_to_scan_hint) }
        idleUntil({ "the progress sheet stayed" }) { fragments.findFragmentByTag("Aa.j") == null }
        assertEquals(null, fragments.findFragmentByTag("CHARGE_FAILED_BOTTOM_SHEET"))
    }

    /** A screen brought back (paused, then resumed) counts on from what was left of its refresh countdown, not from a new period. */
    @Test
    fun aResumedScreenRefreshesWhenWhatWasLeftOfItsCountdownRunsOut() {
        val (activity, api, uuid) = openChargingScreen("6281234567894")
        idleUntil({ "no refresh was scheduled" }) { activity.StartTime != null }
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofSeconds(10))
        val paused = activity.StartTime
        screen!!.pause().resume()
        idleUntil({ "the countdown did not start again" }) { activity.StartTime !== paused }
        assertTrue(runBlocking { api.checkout(uuid) }.isSuccessful)

        // About 20 s were left: the refresh comes then, where a new period would take 30 s.
        main.idleFor(Duration.ofSeconds(21))
        val label = activity.requireViewById<TextView>(R.id.image_charging_status_label)
        val finished = activity.getString(R.string.charging_finished)
        // Waits for the status without moving the clock on.
        var tries = 0
        while (label.text.toString() != finished && tries++ < 500) { main.idle(); Thread.sleep(20) }
        assertEquals(finished, label.text.toString())
    }

    /** The helpdesk button chats on WhatsApp with the customer-service number, about the booking's location. */
    @Test
    fun theHelpdeskButtonOpensAWhatsAppChatWithCustomerService() {
        val (activity, _, _) = openChargingScreen("6281234567892")
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp"; enabled = true }
        })
        val phone = server.help.customerService["phoneNumber"]

        activity.requireViewById<View>(R.id.btn_contact_helpdesk).performClick()
        idleUntil({ "no chat opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = shadowOf(activity).nextStartedActivity.data.toString()
        assertTrue(chat, chat.startsWith("http://api.whatsapp.com/send?phone=$phone&text="))
        assertTrue(chat, chat.contains("Grand Mall Parking"))
    }
}
