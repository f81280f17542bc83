package com.selvinor.on_street_payment

import android.content.Intent
import app.onstreet.model.OnStreetTicketReceiptUiState
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import com.selvinor.on_street_receipt.approved.OnStreetTicketPaymentApprovedActivity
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
import vehicledata.VehicleApi

/** Once the on-street payment page reports success, the paid session's approved page opens with its receipt. */
@RunWith(RobolectricTestRunner::class)
class OnStreetPaymentActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPaidTicketGoesOnToItsApprovedPage() {
        val token = server.signInApp("6281200007010", webView = true)
        server.topUp(token, "GOPAY", 100_000)
        val created = runBlocking {
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 7010 ZR")).body()!!
            server.retrofit(token).create(OnStreetTicketApi::class.java)
                .createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-10", car.id, "GOPAY", null, null, null, null, null, false)).body()!!
        }
        OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()

        val intent = Intent(RuntimeEnvironment.getApplication(), OnStreetPaymentActivity::class.java)
            .putExtra("PaymentMethod", "GOPAY").putExtra("PaymentUrl", created.paymentUrl)
            .putExtra("TicketUuid", created.onStreetTicket!!.uuid)
        val activity = Robolectric.buildActivity(OnStreetPaymentActivity::class.java, intent).setup().get()
        // What the page does once it reports success.
        activity.onPaymentResult(runBlocking { activity.loadPaymentResult() })

        val approved = shadowOf(activity).nextStartedActivity
        assertEquals(OnStreetTicketPaymentApprovedActivity::class.java.name, approved.component!!.className)
        val receipt = approved.getParcelableExtra<OnStreetTicketReceiptUiState>("PaymentApprovedData")!!
        assertEquals("B7010ZR", receipt.vehiclePlateNumber)
        assertEquals(3500, receipt.totalFee)
    }
}
