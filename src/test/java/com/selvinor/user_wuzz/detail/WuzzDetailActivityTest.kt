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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.selvinor.R
import robolectric.idleUntil

/**
 * A paid smart tag's detail page shows it, activates it and deactivates it for an offered reason; auto-pay is turned
 * on through its terms sheet, from the switch or for an expired member's ticket.
 */
@RunWith(RobolectricTestRunner::class)
class WuzzDetailActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stop()

    /** The member of [phone] registers a smart tag for [plate] on the order site and pays it: its uuid, and the Wuzz API. */
    private fun paidTag(phone: String, plate: String): Pair<String, WuzzApi> {
        val token = server.signInApp(phone)
        server.topUp(token, "OVO", 100_000)
        val http = OkHttpClient()
        fun page(url: String, json: String? = null) = http.newCall(Request.Builder().url(if (url.startsWith("http")) url else server.url + url)
            .header("authorization", "Bearer $token")
            .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()).execute().close()
        page("wuzz/register", """{"vehiclePlateNumber":"$plate","vehicleType":"CAR"}""")
        val api = server.retrofit(token).create(WuzzApi::class.java)
        val tag = runBlocking { api.getSmartTags(0, 10).body()!!.single() }
        page(tag.paymentUrl!!)
        return tag.uuid!! to api
    }

    private fun detailPage(uuid: String, extras: Intent.() -> Unit = {}): WuzzDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WuzzDetailActivity::class.java).putExtra("uuid", uuid).apply(extras)
        return Robolectric.buildActivity(WuzzDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun aPaidTagIsActivatedDeactivatedAndReactivatedFromItsPage() {
        val (uuid, api) = paidTag("6281200007008", "B 78 WZ")

        val activity = detailPage(uuid)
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

        // An inactive tag is reactivated from the same button.
        assertEquals("Reactivate", activity.binding.actionButton.text.toString())
        activity.binding.actionButton.performClick()
        idleUntil { activity.binding.status.text.toString() == "ACTIVE" }
    }

    @Test
    fun autoPayIsTurnedOnOnceItsTermsAreAccepted() {
        val (uuid, api) = paidTag("6281200007009", "B 79 WZ")
        runBlocking { api.activateSmartTag(api.getWuzzDetail(uuid).body()!!.id!!) }
        val activity = detailPage(uuid)
        idleUntil({ "the active tag" }) { activity.binding.secondSwitch.isEnabled }

        // Auto-pay's terms sheet (evtazo.EvtaZoBtmSheetFragment): its button waits for the box.
        activity.binding.secondSwitch.performClick()
        val sheet = termsSheet(activity)
        val confirm = sheet.requireView().findViewById<android.widget.Button>(R.id.qr_out_tnc_button)!!
        assertEquals(activity.getString(R.string.wuzz_turn_on_auto_pay) to false, confirm.text.toString() to confirm.isEnabled)
        sheet.requireView().findViewById<android.widget.CheckBox>(R.id.qr_out_tnc_check)!!.isChecked = true
        confirm.performClick()

        // The terms are accepted, then auto-pay is on (WuzzDetailCallback 19).
        idleUntil({ "auto-pay on" }) { runBlocking { api.getWuzzDetail(uuid).body()!! }.isExpiredMembershipAutoPay == true }
        val accepted = runBlocking { api.getWuzzDetail(uuid).body()!! }.tncAutoPaySelvinorDate!!
        idleUntil({ "the switch on" }) { activity.binding.secondSwitch.isChecked }

        // Off, then on again: the sheet shows the terms as accepted (their date, the box ticked and fixed).
        activity.binding.secondSwitch.performClick()
        idleUntil({ "auto-pay off" }) { runBlocking { api.getWuzzDetail(uuid).body()!! }.isExpiredMembershipAutoPay == false }
        idleUntil({ "the switch off" }) { !activity.binding.secondSwitch.isChecked && activity.viewModel.refreshTrigger.value?.isExpiredMembershipAutoPay == false }
        activity.binding.secondSwitch.performClick()
        val again = termsSheet(activity).requireView()
        val box = again.findViewById<android.widget.CheckBox>(R.id.qr_out_tnc_check)!!
        assertEquals(true to false, box.isChecked to box.isEnabled)
        assertEquals(android.view.View.VISIBLE, again.findViewById<android.view.View>(R.id.qr_out_tnc_date)!!.visibility)
        assertEquals(accepted, runBlocking { api.getWuzzDetail(uuid).body()!! }.tncAutoPaySelvinorDate)
    }

    @Test
    fun anExpiredMembersTicketTurnsAutoPayOnThroughTheExpiredMemberSheet() {
        val (uuid, api) = paidTag("6281200007010", "B 80 WZ")
        runBlocking { api.activateSmartTag(api.getWuzzDetail(uuid).body()!!.id!!) }

        // As the expired-member prompt opens it (EvtaZoActionInvoker): to turn auto-pay on for the ticket's fee.
        val activity = detailPage(uuid) { putExtra("TurnOnEvtaZoAutoPay", true).putExtra("TicketUuid", "ticket-12") }
        val sheet = termsSheet(activity).requireView()
        assertEquals(android.view.View.GONE, sheet.findViewById<android.view.View>(R.id.qr_out_tnc_date)!!.visibility)
        sheet.findViewById<android.widget.CheckBox>(R.id.qr_out_tnc_check)!!.isChecked = true
        sheet.findViewById<android.view.View>(R.id.qr_out_tnc_button)!!.performClick()

        // The terms are accepted, auto-pay is on, and the page hands the ticket back (WuzzDetailCallback 14).
        idleUntil({ "the page closed" }) { activity.isFinishing }
        assertEquals("ticket-12", org.robolectric.Shadows.shadowOf(activity).resultIntent.getStringExtra("TicketUuid"))
        val tag = runBlocking { api.getWuzzDetail(uuid).body()!! }
        assertEquals(true, tag.isExpiredMembershipAutoPay)
        assertTrue(!tag.tncAutoPaySelvinorDate.isNullOrEmpty())
    }

    private fun termsSheet(activity: WuzzDetailActivity): evtazo.EvtaZoBtmSheetFragment {
        var sheet: evtazo.EvtaZoBtmSheetFragment? = null
        idleUntil({ "the terms sheet" }) {
            sheet = activity.supportFragmentManager.findFragmentByTag(evtazo.EvtaZoBtmSheetFragment::class.java.name) as evtazo.EvtaZoBtmSheetFragment?
            sheet?.view != null
        }
        return sheet!!
    }
}
