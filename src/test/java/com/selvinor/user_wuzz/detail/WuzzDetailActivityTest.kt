package com.selvinor.user_wuzz.detail

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.waiting.WuzzApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.topUp
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import robolectric.idleUntil

/** A paid smart tag's detail page shows it, activates it and deactivates it for an offered reason. */
@RunWith(RobolectricTestRunner::class)
class WuzzDetailActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPaidTagIsActivatedAndDeactivatedFromItsPage() {
        val token = server.signInApp("6281200007008")
        server.topUp(token, "OVO", 100_000)
        val http = OkHttpClient()
        fun page(url: String, json: String? = null) = http.newCall(Request.Builder().url(if (url.startsWith("http")) url else server.url + url)
            .header("authorization", "Bearer $token")
            .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().close()
        page("wuzz/register", """{"vehiclePlateNumber":"B 78 WZ","vehicleType":"CAR"}""")
        val api = server.retrofit(token).create(WuzzApi::class.java)
        val tag = runBlocking { api.getSmartTags(0, 10).body()!!.single() }
        page(tag.paymentUrl!!)

        val intent = Intent(RuntimeEnvironment.getApplication(), WuzzDetailActivity::class.java).putExtra("uuid", tag.uuid)
        val activity = Robolectric.buildActivity(WuzzDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.binding.status.text.toString() == "WAITING_FOR_ACTIVATION" }
        assertEquals("B78WZ", activity.binding.plateNumber.text.toString())
        assertEquals("Activate", activity.binding.actionButton.text.toString())

        activity.binding.actionButton.performClick()
        idleUntil { activity.binding.status.text.toString() == "ACTIVE" }
        assertEquals("Deactivate", activity.binding.actionButton.text.toString())

        // Deactivating asks for one of the offered reasons.
        idleUntil { (activity.viewModel.items as List<*>).isNotEmpty() }
        activity.binding.actionButton.performClick()
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        reasons.listView.performItemClick(null, 0, 0)
        idleUntil { activity.binding.status.text.toString() == "INACTIVE" }
        assertEquals("INACTIVE", runBlocking { api.getSmartTags(0, 10).body()!!.single().wuzzStatus })
    }
}
