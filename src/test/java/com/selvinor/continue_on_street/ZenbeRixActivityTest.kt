/*
 * Drives ZenbeRixActivity against a backend server started for each test. paidSession signs in,
 * funds GoPay, registers a car, creates a 60-minute ticket and fetches its payment URL, then
 * launches the screen with the ticket's uuid. Tests wait on the screen's texts and test tags, tap
 * its buttons, and check both the view model's state and the ticket's activities read back through
 * OnStreetTicketApi. The controller kept in a field lets teardown and the back-navigation steps
 * reach the same screen.
 */
package com.selvinor.continue_on_street

import android.content.Intent
import android.os.Looper
import app.common.util.SdkUtils
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.pickCouponInPanel
import backend.topUp
import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import com.selvinor.on_street_payment.OnStreetPaymentActivity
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
import org.robolectric.android.controller.ActivityController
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
import java.time.Duration

/**
 * The continue-on-street screen shows a running session counting its time down and extends it by its own length,
 * priced and paid by the payment panel's wallet, or ends it early; an unpaid one is cancelled; a refusal is shown.
 */
@RunWith(RobolectricTestRunner::class)
class ZenbeRixActivityTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<ZenbeRixActivity>? = null

    @After
    fun stopServer() {
        // Null-safe because a test that builds its activity without storing the controller leaves
        // this null, so nothing is torn down for it.
        screen?.pause()?.stop()?.destroy()
        // Advancing the main looper after destroy lets work posted during teardown run while the
        // server is still up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stop()
    }

    /** The continue screen of a 60-minute session in zone 4 for the car [plate], paid from a topped-up GoPay wallet. */
    private fun paidSession(phone: String, plate: String): Triple<ZenbeRixActivity, OnStreetTicketApi, String> {
        val token = server.signInApp(phone)
        server.topUp(token, "GOPAY", 100_000)
        val api = server.retrofit(token).create(OnStreetTicketApi::class.java)
        val ticketUuid = runBlocking {
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", plate)).body()!!
            val created = api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-3", car.id, "GOPAY", null, null, null, null, null, false)).body()!!
            // Fetching the payment URL with a plain GET is what pays the ticket; closing the
            // response releases the connection.
            OkHttpClient().newCall(Request.Builder().url(created.paymentUrl!!).build()).execute().close()
            created.onStreetTicket!!.uuid!!
        }
        // The screen learns which ticket to show only from this extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), ZenbeRixActivity::class.java).putExtra("OnStreetTicketUuid", ticketUuid)
        screen = Robolectric.buildActivity(ZenbeRixActivity::class.java, intent).setup()
        return Triple(screen!!.get(), api, ticketUuid)
    }

    @Test
    fun aRunningSessionIsShownAndExtended() {
        val (activity, api, ticketUuid) = paidSession("6281200007003", "B 7003 ZR")
        idleUntil { "Jl. Pemuda On-Street" in texts(activity) }
        // The plate was entered as "B 7003 ZR" and is shown without spaces, as "B7003ZR".
        assertEquals(true, "B7003ZR" in texts(activity))
        // The payment panel brings the member's wallet, and another 60 minutes in zone 4 are priced for it.
        idleUntil({ texts(activity).toString() }) {
            // Both conditions sit in one poll because the wallet arrives from the panel first and
            // the fee is priced only after it: an hour in zone 4 comes to 3500.
            activity.viewModel.uiState.value.currentPaymentMethod?.paymentMethod == "GOPAY" && "Fee ${SdkUtils.formatIdr(3500)}" in texts(activity)
        }
        // The panel's pay button shows that fee too.
        idleUntil({ texts(activity).toString() }) { "Pay ${SdkUtils.formatIdr(3500)}" in texts(activity) }

        // The extension (another 60 minutes, at that fee) waits for its payment, and its payment page opens.
        click(tagged(activity, "buttonExtendOnStreet"))
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity can still
        // take it on the next line.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(OnStreetPaymentActivity::class.java.name, page.component!!.className)
        assertEquals(ticketUuid, page.getStringExtra("TicketUuid"))
        assertEquals("GOPAY", page.getStringExtra("PaymentMethod"))
        // The newest activity is last, so this is the extension just created, still unpaid until
        // its page is fetched.
        val extension = runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.activities!!.last() }
        assertEquals("EXTEND", extension.activityType)
        assertEquals("PENDING", extension.activityStatus)
        // The page pays it from that wallet.
        OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("PaymentUrl")!!).build()).execute().close()
        assertEquals("PAID", runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.activities!!.last().activityStatus })
    }

    @Test
    fun anExtensionLeftOnItsPaymentPageWaitsThereToBePaidOrCancelled() {
        val (activity, api, ticketUuid) = paidSession("6281200007010", "B 7010 ZR")
        idleUntil { hasTag(activity, "textOnStreetSessionFee") }
        click(tagged(activity, "buttonExtendOnStreet"))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity

        // Back without paying: the extension waits for its payment, and paying it opens its page again.
        screen!!.pause().stop().restart().resume()
        idleUntil({ texts(activity).toString() }) { hasTag(activity, "buttonPayPendingOnStreet") }
        click(tagged(activity, "buttonPayPendingOnStreet"))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Paying the pending extension reopens the same payment URL rather than creating a new
        // payment.
        assertEquals(page.getStringExtra("PaymentUrl"), shadowOf(activity).nextStartedActivity.getStringExtra("PaymentUrl"))

        // Back again, it is cancelled instead: the session runs on as it was, its extension offered again.
        screen!!.pause().stop().restart().resume()
        idleUntil({ texts(activity).toString() }) { hasTag(activity, "buttonCancelPendingOnStreet") }
        click(tagged(activity, "buttonCancelPendingOnStreet"))
        idleUntil({ texts(activity).toString() }) { hasTag(activity, "buttonExtendOnStreet") }
        assertEquals("CANCELLED", runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.activities!!.last().activityStatus })
        // A cancellation leaves no payment error behind, and the screen stays open.
        assertEquals(null, activity.viewModel.uiState.value.isOnStreetPaymentError)
        assertEquals(false, activity.isFinishing)
    }

    @Test
    fun anExtensionPaidAtOnceOpensItsReceipt() {
        val (activity, api, ticketUuid) = paidSession("6281200007011", "B 7011 ZR")
        idleUntil { hasTag(activity, "textOnStreetSessionFee") }
        // The Rp10.000 coupon covers the hour's 3000: nothing is left to pay, so the extension needs no page.
        pickCouponInPanel(activity)
        idleUntil({ texts(activity).toString() }) { "Fee ${SdkUtils.formatIdr(0)}" in texts(activity) }
        click(tagged(activity, "buttonExtendOnStreet"))
        // With nothing left to pay, the screen finishes by itself and the receipt opens, with no
        // payment page in between.
        idleUntil { activity.isFinishing }
        assertEquals(OnStreetTicketPaymentApprovedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("PAID", runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.activities!!.last().activityStatus })
    }

    @Test
    fun aPaidSessionCountsItsTimeLeftDown() {
        val (activity) = paidSession("6281200007008", "B 7008 ZR")
        // Just after a 60-minute session starts, the countdown reads 00:59 followed by seconds and
        // the word left.
        idleUntil({ texts(activity).toString() }) { texts(activity).any { it.startsWith("00:59:") && it.endsWith(" left") } }
        // Ten minutes on, ten minutes less are left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        idleUntil({ texts(activity).toString() }) { texts(activity).any { it.startsWith("00:49:") } }
    }

    @Test
    fun aRefusedExtensionIsShownAndClosed() {
        val (activity, api, ticketUuid) = paidSession("6281200007009", "B 7009 ZR")
        idleUntil { hasTag(activity, "textOnStreetSessionFee") }
        // Ended elsewhere meanwhile: the stand-in refuses to extend it, and the screen says why.
        runBlocking { api.endOnStreetSession(ticketUuid) }
        click(tagged(activity, "buttonExtendOnStreet"))
        idleUntil({ texts(activity).toString() }) { "Only a running session can be extended" in texts(activity) }
        clickText(activity, "OK")
        idleUntil { "Only a running session can be extended" !in texts(activity) }
        // Dismissing with OK clears the error state as well as the message.
        assertEquals(null, activity.viewModel.uiState.value.isOnStreetPaymentError)
    }

    @Test
    fun aPaidSessionIsEndedEarlyOnceConfirmed() {
        val (activity, api, ticketUuid) = paidSession("6281200007004", "B 7004 ZR")
        idleUntil { "B7004ZR" in texts(activity) }

        // Asked first: keeping it ends nothing.
        click(tagged(activity, "buttonEndOnStreet"))
        // The first tap only opens a confirmation; choosing to keep parking must leave the ticket
        // ACTIVE.
        idleUntil { "Keep parking" in texts(activity) }
        clickText(activity, "Keep parking")
        idleUntil { "Keep parking" !in texts(activity) }
        assertEquals("ACTIVE", runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.ticketStatus })

        click(tagged(activity, "buttonEndOnStreet"))
        idleUntil { hasTag(activity, "buttonConfirmEndOnStreet") }
        click(tagged(activity, "buttonConfirmEndOnStreet"))
        // Confirming ends the session and closes the screen; the ticket then reads DONE.
        idleUntil { activity.isFinishing }
        assertEquals("DONE", runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.ticketStatus })
    }

    @Test
    fun aNewSessionWaitingForItsPaymentIsCancelledInstead() {
        val token = server.signInApp("6281200007005")
        val api = server.retrofit(token).create(OnStreetTicketApi::class.java)
        // The payment URL is never fetched here, so the new ticket stays waiting for its payment.
        val ticketUuid = runBlocking {
            val car = server.retrofit(token).create(VehicleApi::class.java).createSimpleVehicle(CreateSimpleVehicleRequest("CAR", "B 7005 ZR")).body()!!
            api.createOnStreetTicket(CreateOnStreetTicketRequest(60, 4, "S-5", car.id, "GOPAY", null, null, null, null, null, false))
                .body()!!.onStreetTicket!!.uuid!!
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ZenbeRixActivity::class.java).putExtra("OnStreetTicketUuid", ticketUuid)
        val activity = Robolectric.buildActivity(ZenbeRixActivity::class.java, intent).setup().get()
        // For a ticket still waiting for payment, the screen offers cancelling instead of
        // extending.
        idleUntil { hasTag(activity, "buttonCancelPendingOnStreet") }

        click(tagged(activity, "buttonCancelPendingOnStreet"))
        idleUntil { activity.isFinishing }
        // Here the whole ticket becomes CANCELLED, not only its latest activity.
        assertEquals("CANCELLED", runBlocking { api.getOnStreetTicketDetails(ticketUuid).body()!!.ticketStatus })
    }
}
