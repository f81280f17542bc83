package com.selvinor.continue_on_street

import android.content.Intent
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import com.selvinor.on_street_payment.OnStreetPaymentActivity
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import onstreet.OnStreetTicketApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robolectric.click
import robolectric.idleUntil
import robolectric.hasTag
import robolectric.clickText
import robolectric.tagged
import robolectric.texts
import vehicledata.VehicleApi

/** The continue-on-street screen shows a running session and extends it by its own length, or ends it early; an unpaid one is cancelled. */
@RunWith(RobolectricTestRunner::class)
class ZenbeRixActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aRunningSessionIsShownAndExtended() {
        val token = server.signInApp("6281200007003")
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(OnStreetTicketApi::class.java)
        val ticketUuid = runBlocking {
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 7003 ZR")).body()!!
            val created = api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-3", car.id, "GOPAY", null, null, null, null, null, false)).body()!!
            OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
            created.onStreetTicket!!.uuid!!
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), ZenbeRixActivity::class.java).putExtra("OnStreetTicketUuid", ticketUuid)
        val activity = Robolectric.buildActivity(ZenbeRixActivity::class.java, intent).setup().get()
        idleUntil { "Jl. Pemuda On-Street" in texts(activity) }
        assertEquals(true, "B7003ZR" in texts(activity))

        // The extension (another 60 minutes) waits for its payment.
        click(tagged(activity, "buttonExtendOnStreet"))
        idleUntil { runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.activities!!.size } == 2 }
        val extension = runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.activities!!.last() }
        assertEquals("EXTEND", extension.activityType)
        assertEquals("PENDING", extension.activityStatus)
        // Its payment page opens.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(OnStreetPaymentActivity::class.java.name, page.component!!.className)
        assertEquals(ticketUuid, page.getStringExtra("TicketUuid"))
    }

    @Test
    fun aPaidSessionIsEndedEarlyOnceConfirmed() {
        val token = server.signInApp("6281200007004")
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(OnStreetTicketApi::class.java)
        val ticketUuid = runBlocking {
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 7004 ZR")).body()!!
            val created = api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-4", car.id, "GOPAY", null, null, null, null, null, false)).body()!!
            OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
            created.onStreetTicket!!.uuid!!
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ZenbeRixActivity::class.java).putExtra("OnStreetTicketUuid", ticketUuid)
        val activity = Robolectric.buildActivity(ZenbeRixActivity::class.java, intent).setup().get()
        idleUntil { "B7004ZR" in texts(activity) }

        // Asked first: keeping it ends nothing.
        click(tagged(activity, "buttonEndOnStreet"))
        idleUntil { "Keep parking" in texts(activity) }
        clickText(activity, "Keep parking")
        idleUntil { "Keep parking" !in texts(activity) }
        assertEquals("ACTIVE", runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.ticketStatus })

        click(tagged(activity, "buttonEndOnStreet"))
        idleUntil { hasTag(activity, "buttonConfirmEndOnStreet") }
        click(tagged(activity, "buttonConfirmEndOnStreet"))
        idleUntil { activity.isFinishing }
        assertEquals("DONE", runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.ticketStatus })
    }

    @Test
    fun aNewSessionWaitingForItsPaymentIsCancelledInstead() {
        val token = server.signInApp("6281200007005")
        val api = server.retrofit(token).create(OnStreetTicketApi::class.java)
        val ticketUuid = runBlocking {
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 7005 ZR")).body()!!
            api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-5", car.id, "GOPAY", null, null, null, null, null, false))
                .body()!!.onStreetTicket!!.uuid!!
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ZenbeRixActivity::class.java).putExtra("OnStreetTicketUuid", ticketUuid)
        val activity = Robolectric.buildActivity(ZenbeRixActivity::class.java, intent).setup().get()
        idleUntil { hasTag(activity, "buttonCancelPendingOnStreet") }

        click(tagged(activity, "buttonCancelPendingOnStreet"))
        idleUntil { activity.isFinishing }
        assertEquals("CANCELLED", runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.ticketStatus })
    }
}
