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
import backend.signIn
import backend.signInApp
import app.dialog2.ChoiceDialogFragment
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
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import selectinsurance.SelectInsuranceBottomSheet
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
import robolectric.clickText
import app.ui4.WalletFragment
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import app.paymentsummary.PaymentSummaryFragment
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * A ticket checked in at the gate with a Wuzz smart tag, opened by its uuid: the processing screen shows the Wuzz
 * member's ticket screen (time card, valet desk), which reads the ticket and pays it from the wallet chosen in its
 * payment panel; the paid ticket shows its exit pass, an e-wallet payment opens its payment page, and a payment the
 * wallet cannot cover shows why and leaves the ticket unpaid. A wallet, coupon or points switch changed is saved on the
 * ticket as it is made. The ticket's wallet notice shows until the member asks not to see it again.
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

    /** The Wuzz ticket screen of a smart-tag ticket [minutesAgo] old (its payment [setting] and [insurance] as set at check-in), of an account whose DANA wallet holds [balance]. */
    private fun wuzzTicket(phone: String, plate: String, balance: Int, wallet: String = "DANA", valet: String? = null, alsoLinked: String? = null, setting: String? = null, insurance: String? = null, minutesAgo: Long = 150): Pair<ProcessingParkingTicketActivity, String> {
        val ticket = server.tickets.enter(1, "CAR", plate, type = "AGENT_MEMBERSHIP", checkInType = "RFID",
            checkin = Instant.now().minus(minutesAgo, ChronoUnit.MINUTES))!!
        // The car was handed to the location's valet at the gate.
        ticket.valetContact = valet
        // The payment set on the ticket at check-in, if any.
        ticket.galvaTixMethod = setting
        ticket.insuranceType = insurance
        this.ticket = ticket
        val token = server.signInApp(phone)
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }
        server.topUp(token, wallet, balance)
        alsoLinked?.let { server.topUp(token, it, balance) }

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
        val (activity, uuid) = wuzzTicket("6281200000174", "B 7474 WZ", 100_000, setting = "DANA")
        server.coupons.claim(ticket.accountId!!, server.coupons.coupons.first { it.code == "PARKIR10" })
        val screen = ticketScreen(activity)

        assertEquals(uuid, pickCouponInPanel(activity).getStringExtra("EntityUuid"))
        idleUntil({ "the coupon on the screen" }) { screen.viewModel.selectedCoupon?.couponCode == "PARKIR10" }
        // It is saved on the ticket (with the panel's wallet), for the exit to charge.
        idleUntil({ "the coupon saved" }) { screen.viewModel.selectCouponEvent.value != null }
        assertEquals(listOf("DANA", "PARKIR10"), listOf(ticket.galvaTixMethod, ticket.galvaTixCoupon))
        // The ticket's payment summary shows the coupon now saved (TicketScreenHandler 16).
        val summary = screen.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment
        idleUntil({ "the summary's coupon card" }) { summary.binding?.cardBinding?.couponText?.text?.toString() == "PARKIR10" }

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
    fun aWalletPickedInThePanelIsSavedOnTheTicketAndKeptAsTheMembersWallet() {
        val (activity, _) = wuzzTicket("6281200000177", "B 7777 WZ", 100_000, alsoLinked = "GOPAY", setting = "DANA")
        val screen = ticketScreen(activity)
        idleUntil({ "the panel's wallet" }) { screen.viewModel.selectedPaymentMethod != null }
        val shown = screen.viewModel.selectedPaymentMethod!!
        val other = if (shown.paymentMethod == "GOPAY") "DANA" else "GOPAY"
        assertTrue(ticket.galvaTixMethod != other)

        click(tagged(activity, "cardSelectPaymentMethod" + shown.paymentMethodName))
        idleUntil({ "the wallets" }) { hasTag(activity, "paymentMethod_$other") }
        click(tagged(activity, "paymentMethod_$other"))

        // TicketScreenHandler 8: the ticket's payment setting now names it, for the exit to charge, and the app keeps
        // it as the member's wallet.
        idleUntil({ "the wallet saved on the ticket" }) { ticket.galvaTixMethod == other }
        val wallets = ((RuntimeEnvironment.getApplication() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.core2.AppComponent).createBackupStore()
        idleUntil({ "the wallet kept" }) { runBlocking { wallets.getWalletInfo() }.paymentMethod == other }
        assertEquals(other, screen.viewModel.selectedPaymentMethod!!.paymentMethod)
        // The ticket's payment summary shows the wallet now set (TicketScreenHandler 7).
        val summary = screen.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment
        idleUntil({ "the summary to show the saved wallet" }) { summary.viewModel.paymentMethodSelection.value?.paymentMethod == other }
    }

    @Test
    fun theWalletNoticeShowsUntilTheMemberAsksNotToSeeItAgain() {
        val (activity, uuid) = wuzzTicket("6281200000178", "B 7878 WZ", 100_000)
        val screen = ticketScreen(activity)

        // The backend's notice of this ticket (TicketScreenHandler 15): its payment asks for the wallet PIN.
        idleUntil({ "the wallet notice" }) { (screen.childFragmentManager.findFragmentByTag(ChoiceDialogFragment.baseClassName) as ChoiceDialogFragment?)?.view != null }
        val notice = screen.childFragmentManager.findFragmentByTag(ChoiceDialogFragment.baseClassName) as ChoiceDialogFragment
        assertTrue(notice.detailText.contains(ticket.number))
        notice.requireView().findViewById<android.widget.CheckBox>(R.id.checkbox)!!.isChecked = true
        notice.requireView().findViewById<android.view.View>(R.id.button_ok)!!.performClick()

        // "Don't ask again" (TicketScreenHandler 4): the backend no longer has a notice for the member.
        val api = server.retrofit(server.signIn("6281200000178")).create(SyncTicketApi::class.java)
        idleUntil({ "the notice dismissed" }) { runBlocking { api.getWalletInfo(uuid).body()!!.success } == false }
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun cancellingTheWalletNoticeLeavesTheTicketScreen() {
        val (activity, _) = wuzzTicket("6281200000179", "B 7979 WZ", 100_000)
        val screen = ticketScreen(activity)
        idleUntil({ "the wallet notice" }) { screen.childFragmentManager.findFragmentByTag(ChoiceDialogFragment.baseClassName)?.view != null }

        screen.childFragmentManager.findFragmentByTag(ChoiceDialogFragment.baseClassName)!!.requireView().findViewById<android.view.View>(R.id.button_cancel)!!.performClick()

        idleUntil({ "the ticket screen closed" }) { activity.isFinishing }
    }

    @Test
    fun aMidtransMethodIsNotSavedOnTheTicketButLeadsToTheWalletScreen() {
        val (activity, _) = wuzzTicket("6281200000180", "B 8080 WZ", 100_000)
        val screen = ticketScreen(activity)
        idleUntil({ "the panel's wallet" }) { screen.viewModel.selectedPaymentMethod != null }
        val before = ticket.galvaTixMethod

        // As the payment summary hands a card / bank payment (Midtrans) on: a smart-tag ticket is charged at the
        // exit from a linked wallet, so it is not saved; the notice's button opens the wallet screen.
        TicketScreenHandler(screen, 8)(app.payment5.SelectPaymentMethodModel(
            9, "MIDTRANS", "Card / bank transfer", null, null, null, null, 0.0, null,
            false, false, true, false, false, false, false, false, false,
        ))
        var notice: app.dialog.AlertDialogFragment? = null
        idleUntil({ "the notice" }) { notice = screen.childFragmentManager.findFragmentByTag("F8.w") as app.dialog.AlertDialogFragment?; notice?.view != null }
        notice!!.requireView().findViewById<android.view.View>(R.id.btn_positive)!!.performClick()

        idleUntil({ "the wallet screen" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(com.selvinor.user_wallet.WalletActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("DANA", screen.viewModel.selectedPaymentMethod!!.paymentMethod)
        assertEquals(before, ticket.galvaTixMethod)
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
        // The code is shown at full brightness, and the screen kept on, while the card is up.
        val keepOn = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        assertEquals(keepOn, activity.window.attributes.flags and keepOn)
        assertEquals(1.0f, activity.window.attributes.screenBrightness)

        // Its close button closes it, and the ticket screen may dim and sleep again.
        sheet.requireView().findViewById<android.view.View>(R.id.button)!!.performClick()
        idleUntil({ "the sheet closed" }) { screen.childFragmentManager.findFragmentByTag("Be.u") == null }
        assertEquals(0, activity.window.attributes.flags and keepOn)
        assertEquals(android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity.window.attributes.screenBrightness)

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
    @Test
    fun itsPaymentSummaryShowsTheWalletSetOnTheTicket() {
        val (activity, _) = wuzzTicket("6281200000181", "B 8181 WZ", 100_000, setting = "DANA")
        val screen = ticketScreen(activity)
        // TicketScreenHandler 13: the summary section (the ticket's wallet, plate, check-in) once the ticket is read.
        var summary: PaymentSummaryFragment? = null
        idleUntil({ "the payment summary with the ticket's wallet" }) {
            summary = screen.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
            summary?.viewModel?.paymentMethodSelection?.value?.paymentMethod != null
        }
        val info = screen.binding.paymentSummary.info
        assertEquals("B8181WZ", info.plateText.text.toString())
        assertTrue(info.dateText.text.contains(" | "))
        assertEquals("DANA", summary!!.viewModel.paymentMethodSelection.value!!.paymentMethod)
        assertEquals(View.GONE, screen.binding.membershipBinding.membershipCard.visibility)
    }

    @Test
    fun aWalletPickedInItsPaymentSummarysListIsSavedOnTheTicket() {
        val (activity, _) = wuzzTicket("6281200000184", "B 8484 WZ", 100_000, alsoLinked = "GOPAY", setting = "DANA")
        val screen = ticketScreen(activity)
        var summary: PaymentSummaryFragment? = null
        idleUntil({ "the payment summary with the ticket's wallet" }) {
            summary = screen.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
            summary?.viewModel?.paymentMethodSelection?.value?.paymentMethod == "DANA"
        }
        // The summary's method row lists the wallets; GOPAY picked there goes to the screen (MultiActionFunction 0).
        summary!!.binding!!.couponBinding.root.performClick()
        var sheet: WalletFragment? = null
        idleUntil({ "the wallets to be listed" }) {
            sheet = summary!!.childFragmentManager.findFragmentByTag("od.f") as WalletFragment?
            sheet?.isResumed == true
        }
        clickText(activity, sheet!!.wallets.first { it.paymentMethod == "GOPAY" }.paymentMethodName!!)

        // Saved on the ticket and kept as the member's wallet (ActionHandler 2).
        idleUntil({ "the wallet saved on the ticket, has ${ticket.galvaTixMethod}" }) { ticket.galvaTixMethod == "GOPAY" }
        val wallets = ((RuntimeEnvironment.getApplication() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.core2.AppComponent).createBackupStore()
        idleUntil({ "the wallet kept" }) { runBlocking { wallets.getWalletInfo() }.paymentMethod == "GOPAY" }
    }

    @Test
    fun aMembersTicketWithNoPaymentSetShowsTheMembershipCardInsteadOfTheSummary() {
        val (activity, _) = wuzzTicket("6281200000182", "B 8282 WZ", 100_000)
        val screen = ticketScreen(activity)
        idleUntil({ "the ticket's sections" }) { screen.binding.paymentSummary.info.plateText.text.toString() == "B8282WZ" }
        val summary = screen.binding.paymentSummary
        assertEquals(View.VISIBLE, screen.binding.membershipBinding.membershipCard.visibility)
        assertEquals(listOf(View.GONE, View.GONE), listOf(summary.insuranceContainer.visibility, summary.couponContainer.visibility))
        assertNull(screen.childFragmentManager.findFragmentByTag("d9.e"))
    }

    @Test
    fun anInsurancePickedInItsPaymentSummaryIsSavedOnTheTicketAndShown() {
        val (activity, _) = wuzzTicket("6281200000183", "B 8383 WZ", 100_000, setting = "DANA", insurance = "BASIC", minutesAgo = 5)
        val screen = ticketScreen(activity)
        var summary: PaymentSummaryFragment? = null
        idleUntil({ "the summary to show the ticket's insurance" }) {
            summary = screen.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
            summary?.binding?.valueText?.text?.toString() == "Basic vehicle protection"
        }
        // The insurance row lists the ticket's insurances; Plus picked there goes to the screen (TicketScreenHandler 10).
        summary!!.binding!!.valueText.performClick()
        var sheet: SelectInsuranceBottomSheet? = null
        idleUntil({ "the insurance list" }) {
            sheet = summary!!.childFragmentManager.fragments.filterIsInstance<SelectInsuranceBottomSheet>().firstOrNull()
            sheet?.view != null
        }
        val list = sheet!!.requireView().findViewById<RecyclerView>(app.R.id.insurance_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        val plus = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { row -> ArrayList<View>().also { row.findViewsWithText(it, "Plus vehicle protection", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        plus.performClick()
        sheet!!.requireView().findViewById<View>(app.R.id.insurance_sheet_choose)!!.performClick()

        // Saved on the ticket with its wallet, and the summary shows it (TicketScreenHandler 17).
        idleUntil({ "the insurance saved on the ticket, has ${ticket.insuranceType}" }) { ticket.insuranceType == "PLUS" }
        assertEquals("DANA", ticket.galvaTixMethod)
        idleUntil({ "the summary to show the saved insurance" }) { summary!!.binding!!.valueText.text.toString() == "Plus vehicle protection" }
    }
}
