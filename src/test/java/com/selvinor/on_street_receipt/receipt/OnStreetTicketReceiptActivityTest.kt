package com.selvinor.on_street_receipt.receipt

import app.core.TicketReceiptUtils
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import com.selvinor.vehicle_data.dto.CreateSimpleVehicleRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import onstreet.OnStreetTicketApi
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import robolectric.idleUntil
import robolectric.texts
import vehicledata.VehicleApi

/** A paid on-street ticket's receipt shows its zone, vehicle and what was paid. */
@RunWith(RobolectricTestRunner::class)
class OnStreetTicketReceiptActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPaidTicketsReceiptIsShown() {
        val token = server.signInApp("6281200007009")
        server.topUp(token, "GOPAY", 100_000)
        val ticketUuid = runBlocking {
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 7009 ZR")).body()!!
            val created = server.retrofit(token).create(OnStreetTicketApi::class.java)
                .createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-9", car.id, "GOPAY", null, null, null, null, null, false)).body()!!
            OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
            created.onStreetTicket!!.uuid!!
        }

        val intent = TicketReceiptUtils.createReceiptIntent(RuntimeEnvironment.getApplication(), ticketUuid)
        val activity = Robolectric.buildActivity(OnStreetTicketReceiptActivity::class.java, intent).setup().get()
        idleUntil({ texts(activity).toString() }) { "Jl. Pemuda On-Street" in texts(activity) }
        assertTrue("B7009ZR" in texts(activity))
        assertTrue(texts(activity).any { it.startsWith("Total IDR 3") })
    }
}
