package com.selvinor.on_street_receipt.receipt

import android.app.Activity
import app.core.TicketReceiptUtils
import backend.BackendServer
import backend.closeScreens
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
import robolectric.rateFourFromTheReceiptsStars
import robolectric.texts
import vehicledata.VehicleApi

/** A paid on-street ticket's receipt shows its zone, vehicle and what was paid; once the session ends, it can be rated. */
@RunWith(RobolectricTestRunner::class)
class OnStreetTicketReceiptActivityTest {

    private val server = BackendServer().start()
    private var screen: ActivityController<OnStreetTicketReceiptActivity>? = null

    @After
    fun close() = server.closeScreens(screen)

    /**
     * [phone] parks [plate] for an hour in zone 4 and pays it (its session ended with [ended]); the receipt opened as the
     * history opens it, once loaded.
     */
    private fun openPaidReceipt(phone: String, plate: String, ended: Boolean = false): OnStreetTicketReceiptActivity {
        val token = server.signInApp(phone)
        server.topUp(token, "GOPAY", 100_000)
        val ticketUuid = runBlocking {
            val api = server.retrofit(token).create(OnStreetTicketApi::class.java)
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", plate)).body()!!
            val created = api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-9", car.id, "GOPAY", null, null, null, null, null, false)).body()!!
            OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
            created.onStreetTicket!!.uuid!!.also { if (ended) api.endOnStreetSession(it) }
        }

        val intent = TicketReceiptUtils.createReceiptIntent(RuntimeEnvironment.getApplication(), ticketUuid)
        screen = Robolectric.buildActivity(OnStreetTicketReceiptActivity::class.java, intent).setup()
        val activity = screen!!.get()
        idleUntil({ texts(activity).toString() }) { "Jl. Pemuda On-Street" in texts(activity) }
        return activity
    }

    @Test
    fun aPaidTicketsReceiptIsShown() {
        val activity = openPaidReceipt("6281200007009", "B 7009 ZR")
        assertTrue("B7009ZR" in texts(activity))
        assertTrue(texts(activity).any { it.startsWith("Total IDR 3") })
    }

    @Test
    fun aRatingFromTheReviewSheetLandsOnTheOnStreetReceipt() {
        val activity = openPaidReceipt("6281200007010", "B 7010 ZR", ended = true)

        // The ended session has a review to rate: the receipt's stars (ActionLambda's on-street kind) open its sheet.
        rateFourFromTheReceiptsStars(activity)

        // Closing the result stores the rating on the receipt (ViewActionLambda kind 7), then RESULT_OK.
        idleUntil({ "the rating on the receipt" }) { activity.viewModel.mutableReceipt.value?.rating != null }
        assertEquals(4, activity.viewModel.mutableReceipt.value?.rating)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
