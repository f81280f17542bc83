package app.callbacks

import android.os.Looper
import app.navigation.AppNavigator
import app.ticket.service.SyncTicketApi
import backend.BackendServer
import backend.TicketRoutes
import android.app.Activity
import android.content.Intent
import app.coupon2.SelectCouponModel
import com.selvinor.select_coupon.SelectCouponsComposeActivity
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.widget.TextView
import app.renberia.timeinfo.WuzzTimeFragment
import com.selvinor.R
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import robolectric.click
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * A ticket checked in at the gate with a Wuzz smart tag, opened by its uuid: the processing screen shows the Wuzz
 * member's ticket screen (time card, valet desk), which reads the ticket and pays it from the wallet chosen in its
 * payment panel; the paid ticket shows its exit pass, an e-wallet payment opens its payment page, and a payment the
 * wallet cannot cover shows why and leaves the ticket unpaid. A coupon or points switch changed is saved on the ticket
 * as it is made.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingTicketFragmentTest {

    private val server = BackendServer().start()
    private var screen: ActivityController<ProcessingParkingTicketActivity>? = null
    /** The backend's record of the ticket [wuzzTicket] opened. */
    private lateinit var ticket: TicketRoutes.Ticket

    @After
    fun stopServer() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    /** The Wuzz ticket screen of a smart-tag ticket 150 min old, of an account whose DANA wallet holds [balance]. */
    private fun wuzzTicket(phone: String, plate: String, balance: Int, wallet: String = "DANA", valet: String? = null): Pair<ProcessingParkingTicketActivity, String> {
        val ticket = server.tickets.enter(1, "CAR", plate, type = "AGENT_MEMBERSHIP", checkInType = "RFID",
            checkin = Instant.now().minus(150, ChronoUnit.MINUTES))!!
        // The car was handed to the location's valet at the gate.
        ticket.valetContact = valet
        this.ticket = ticket
        val token = server.signInApp(phone)
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }
        server.topUp(token, wallet, balance)

        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), ticket.uuid, false, false, null, null, null)
        screen = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup()
        val activity = screen!!.get()
        idleUntil({ "the Wuzz ticket screen" }) {
            (activity.supportFragmentManager.findFragmentByTag("UserWuzzParkingTicketFragment") as ParkingTicketFragment?)
                ?.viewModel?.wuzzItemExpired?.value != null && hasTag(activity, "buttonPayPayment")
        }
        return activity to ticket.uuid
    }

    private fun ticketScreen(activity: ProcessingParkingTicketActivity) =
        activity.supportFragmentManager.findFragmentByTag("UserWuzzParkingTicketFragment") as ParkingTicketFragment

    @Test
    fun aSmartTagTicketIsReadAndPaidFromTheChosenWallet() {
        val (activity, uuid) = wuzzTicket("6281200000171", "B 7171 WZ", 100_000, valet = "02150001717")
        val screen = ticketScreen(activity)
        assertEquals(uuid, screen.viewModel.parkingTicketRequiredData.value!!.ticketUuid)
        assertEquals("B7171WZ", screen.viewModel.parkingTicketRequiredData.value!!.plateNumber)
        // The time card: how long the payment and insurance can still be changed (the backend's minutes).
        val minutes = screen.viewModel.parkingTicketRequiredData.value!!.insuranceAndWuzzExpiredMinutes
        idleUntil({ "the time card" }) { screen.childFragmentManager.fragments.any { it is WuzzTimeFragment && it.view != null } }
        val card = screen.childFragmentManager.fragments.first { it is WuzzTimeFragment }.requireView()
        assertTrue(card.findViewById<TextView>(R.id.card_text_primary)!!.text.startsWith("The payment and insurance of this ticket can be changed for $minutes minutes, until "))

        // The valet desk's card, named after this screen for its analytics.
        idleUntil({ "the valet desk" }) { screen.childFragmentManager.findFragmentByTag("ContactUsFragment")?.view != null }
        val desk = screen.childFragmentManager.findFragmentByTag("ContactUsFragment") as app.parking2.ParkingTicketFragment
        assertEquals("02150001717" to "UserWuzzParkingTicketFragment", desk.phoneNumber to desk.screenName)

        click(tagged(activity, "buttonPayPayment"))

        idleUntil({ "the exit pass" }) { activity.supportFragmentManager.findFragmentByTag("CynoNexFragment") != null }
        // What the payment paid: this ticket, from DANA.
        assertEquals(listOf(uuid, "DANA"), screen.viewModel.paymentSummary.value!!.take(2))
    }

    @Test
    fun aPaymentTheWalletCannotCoverShowsWhy() {
        val (activity, _) = wuzzTicket("6281200000172", "B 7272 WZ", 1_000)
        val screen = ticketScreen(activity)

        click(tagged(activity, "buttonPayPayment"))

        idleUntil({ "the error dialog" }) { screen.childFragmentManager.findFragmentByTag("F8.w") != null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("CynoNexFragment"))
    }

    @Test
    fun anEWalletPaymentOpensItsPaymentPageWhichPaysTheTicket() {
        val (activity, uuid) = wuzzTicket("6281200000173", "B 7373 WZ", 100_000, wallet = "GOPAY")

        click(tagged(activity, "buttonPayPayment"))

        idleUntil({ "the payment page" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(ParkingTicketPaymentActivity::class.java.name, page.component!!.className)
        assertEquals("GOPAY", page.getStringExtra("PaymentMethod"))
        assertEquals(uuid, page.getStringExtra("TicketUuid"))
        // Opening the page pays the ticket from the wallet; until then it waits.
        assertNull(activity.supportFragmentManager.findFragmentByTag("CynoNexFragment"))
        OkHttpClient().newCall(Request.Builder().url(page.getStringExtra("PaymentUrl")!!).build()).execute().use {
            assertTrue(it.body!!.string().contains("SUCCESS"))
        }
    }

    @Test
    fun theCouponChosenInThePanelIsPaidWith() {
        val (activity, uuid) = wuzzTicket("6281200000174", "B 7474 WZ", 100_000)
        val screen = ticketScreen(activity)

        assertEquals(uuid, pickCouponInPanel(activity).getStringExtra("EntityUuid"))
        idleUntil({ "the coupon on the screen" }) { screen.viewModel.selectedCoupon?.couponCode == "PARKIR10" }
        // It is saved on the ticket (with the panel's wallet), for the exit to charge.
        idleUntil({ "the coupon saved" }) { screen.viewModel.selectCouponEvent.value != null }
        assertEquals(listOf("DANA", "PARKIR10"), listOf(ticket.galvaTixMethod, ticket.galvaTixCoupon))

        click(tagged(activity, "buttonPayPayment"))

        idleUntil({ "the exit pass" }) { activity.supportFragmentManager.findFragmentByTag("CynoNexFragment") != null }
        // The payment carried the coupon: its Rp10.000 came off the fee.
        val paid = ticket.payments.last()
        assertEquals("PARKIR10" to 10_000, paid.couponCode to paid.fees.discount)
        assertEquals(paid.fees.fee - 10_000, paid.fees.subTotal)
    }

    @Test
    fun thePointsSwitchIsSavedAndARefusedCouponIsTakenBack() {
        val (activity, _) = wuzzTicket("6281200000175", "B 7575 WZ", 100_000)
        val screen = ticketScreen(activity)
        idleUntil({ "the panel's wallet" }) { screen.viewModel.selectedPaymentMethod != null }

        // As the payment summary hands its points switch on: saved on the ticket.
        TicketScreenHandler(screen, 11)(true)
        idleUntil({ "the points saved" }) { screen.viewModel.enabledState.value == true }
        assertEquals(true, ticket.usePoints)

        // Paid meanwhile: the backend refuses the coupon picked next, which is taken back and shown.
        ticket.status = "PAID"
        pickCouponInPanel(activity)
        idleUntil({ "the error dialog" }) { screen.childFragmentManager.findFragmentByTag("F8.w") != null }
        assertNull(screen.viewModel.selectedCoupon)
        assertNull(ticket.galvaTixCoupon)
        val panel = screen.childFragmentManager.findFragmentByTag("SelectPaymentAndCoupon") as app.payment2.SelectPaymentFragment
        idleUntil({ "the panel's coupon taken back" }) { panel.viewModel.uiState.value.currentCoupon == null }
    }

    @Test
    fun theExitQrSheetShowsTheMembersCodeFromTheBackend() {
        android.provider.Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val (activity, _) = wuzzTicket("6281200000176", "B 7676 WZ", 100_000)
        val screen = ticketScreen(activity)
        idleUntil({ "the panel's wallet" }) { screen.viewModel.selectedPaymentMethod != null }

        activity.window.decorView.findViewWithTag<android.view.View>("buttonWuzzQrOut").performClick()

        // No QR-out terms accepted yet: the terms sheet (TicketScreenHandler 1, WuzzQrOutFragment2) comes first; its
        // button waits for the box, and accepting them goes through the backend (accept-tnc-qr-out).
        idleUntil({ "the terms sheet" }) { screen.childFragmentManager.findFragmentByTag("Be.y")?.view != null }
        val terms = screen.childFragmentManager.findFragmentByTag("Be.y")!!.requireView()
        val accept = terms.findViewById<android.view.View>(R.id.qr_out_tnc_button)!!
        assertTrue(!accept.isEnabled)
        terms.findViewById<android.widget.CheckBox>(R.id.qr_out_tnc_check)!!.isChecked = true
        assertTrue(accept.isEnabled)
        accept.performClick()

        // Then the sheet (TicketScreenHandler 0) holds the QR code card, which shows the code built from a fresh
        // one-time token of the member's account and the ticket's choices, and the date the terms were accepted on.
        idleUntil({ "the exit QR sheet" }) { screen.childFragmentManager.findFragmentByTag("Be.u")?.view != null }
        val sheet = screen.childFragmentManager.findFragmentByTag("Be.u") as WuzzQrOutFragment
        idleUntil({ "the code" }) { (sheet.childFragmentManager.findFragmentByTag("kc.h") as app.qrcode.QrCodeFragment?)?.viewModel?.qrContent?.value != null }
        val code = org.json.JSONObject((sheet.childFragmentManager.findFragmentByTag("kc.h") as app.qrcode.QrCodeFragment).viewModel.qrContent.value!!)
        assertEquals(listOf(ticket.number, "B7676WZ", "DANA"), listOf(code.getString("ticketNumber"), code.getString("plateNumber"), code.getString("paymentMethod")))
        assertTrue(code.getString("token").isNotBlank())
        assertEquals(android.view.View.VISIBLE, sheet.requireView().findViewById<android.view.View>(R.id.textView1)!!.visibility)
        assertTrue(!screen.viewModel.parkingTicketRequiredData.value!!.termAndConditionQrOutDate.isNullOrEmpty())

        // Its close button closes it.
        sheet.requireView().findViewById<android.view.View>(R.id.button)!!.performClick()
        idleUntil({ "the sheet closed" }) { screen.childFragmentManager.findFragmentByTag("Be.u") == null }

        // Terms accepted: the button now opens the sheet straight away, with no terms sheet.
        activity.window.decorView.findViewWithTag<android.view.View>("buttonWuzzQrOut").performClick()
        idleUntil({ "the exit QR sheet again" }) { screen.childFragmentManager.findFragmentByTag("Be.u")?.view != null }
        assertNull(screen.childFragmentManager.findFragmentByTag("Be.y"))
    }

    /** Picks PARKIR10 in the panel: its coupon card opens the ticket's coupon list, whose choice comes back; answers the list's intent. */
    private fun pickCouponInPanel(activity: ProcessingParkingTicketActivity): Intent {
        click(tagged(activity, "cardCouponnull"))
        var list: Intent? = null
        idleUntil({ "the coupon list" }) {
            (list ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == SelectCouponsComposeActivity::class.java.name }?.also { list = it }) != null
        }
        val coupon = SelectCouponModel(1, 1, null, "PARKIR10", "Rp10.000 off parking", null, null, 10000, "AMOUNT", 0, true, "SCAN", null)
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("COUPON_DATA", coupon))
        return list!!
    }
}
