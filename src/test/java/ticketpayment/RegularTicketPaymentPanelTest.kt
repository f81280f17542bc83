package ticketpayment

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.R
import app.navigation.AppNavigator
import app.ticket.service.SyncTicketApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import backend.pickCouponInPanel
import binding.LoyaltyItemBinding
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import fee.summary.TotalFeeFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import parcel.viewdata.ParkingTicketReceiptUiState
import robolectric.click
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts
import java.time.Duration

/**
 * Scan and pay through the payment panel: the ticket's payment screen shows the panel with the linked wallet chosen
 * and the fee on its pay button; pay charges the wallet and opens the approved receipt. Tapping the priced ticket's fee
 * row opens the fee breakdown (fee.summary.TotalFeeFragment) with the parking fee, the coupon discount and the platform
 * fee (app.price.ui.PriceFragment) that the backend computed.
 */
@RunWith(RobolectricTestRunner::class)
class RegularTicketPaymentPanelTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<ProcessingParkingTicketActivity>? = null

    @After
    fun stopServer() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    @Test
    fun theTicketIsPaidFromThePanelsPayButton() {
        val ticket = server.tickets.enter(1, "CAR", "B 7070 PP")!!
        val activity = openScannedTicket(ticket.number, ticket.uuid, "6281200007070")
        awaitPanelFee(activity)
        click(tagged(activity, "buttonPayPayment"))

        var approved: android.content.Intent? = null
        idleUntil({ "the approved receipt never opened: ${texts(activity)}" }) {
            (approved ?: shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == ParkingTicketPaymentApprovedActivity::class.java.name }?.also { approved = it }) != null
        }
        val receipt = approved!!.getParcelableExtra<ParkingTicketReceiptUiState>("PaymentApprovedData")!!
        assertEquals(ticket.uuid, receipt.ticketUuid)
        assertEquals("PAID", receipt.status)
        assertEquals(5500, receipt.totalFee)
    }

    @Test
    fun aCouponPickedInThePanelIsPricedAndComesOffWhatIsPaid() {
        val ticket = server.tickets.enter(1, "CAR", "B 7272 PP")!!
        val activity = openScannedTicket(ticket.number, ticket.uuid, "6281200007272")
        server.coupons.claim(ticket.accountId!!, server.coupons.coupons.first { it.code == "HEMAT20" })
        awaitPanelFee(activity)

        val coupon = app.coupon2.SelectCouponModel(2, 2, null, "HEMAT20", "20% off parking", null, null, 20, "PERCENTAGE", 0, true, "SCAN", null)
        assertEquals(ticket.uuid, pickCouponInPanel(activity, coupon).getStringExtra("EntityUuid"))
        // The ticket is priced again with it: 20% off the IDR 5,000 fee, and the platform fee on what is left.
        idleUntil({ "the coupon was never priced: ${texts(activity)}" }) { texts(activity).any { it.contains("IDR 4,500") } }
        click(tagged(activity, "buttonPayPayment"))

        idleUntil({ "the ticket was never paid: ${texts(activity)}" }) { ticket.payments.isNotEmpty() }
        val paid = ticket.payments.last()
        assertEquals("HEMAT20" to 1000, paid.couponCode to paid.fees.discount)
        assertEquals(4500, paid.fees.total)
    }

    @Test
    fun theFeeRowOpensTheBreakdown() {
        val ticket = server.tickets.enter(1, "CAR", "B 7171 PP")!!
        val activity = openScannedTicket(ticket.number, ticket.uuid, "6281200007171")
        var payment: RegularTicketPaymentFragment? = null
        idleUntil({ "the ticket was never priced: ${texts(activity)}" }) {
            payment = activity.supportFragmentManager.fragments.filterIsInstance<RegularTicketPaymentFragment>().firstOrNull()
            (payment?.view != null && (payment!!.binding.layoutTicketDetail as LoyaltyItemBinding).valueText.text == "IDR 5,500")
        }
        (payment!!.binding.layoutTicketDetail as LoyaltyItemBinding).container.performClick()

        var sheet: TotalFeeFragment? = null
        idleUntil({ "the fee breakdown never opened" }) {
            sheet = payment!!.childFragmentManager.findFragmentByTag(TotalFeeFragment::class.java.name) as TotalFeeFragment?
            sheet?.view?.findViewById<TextView>(R.id.discounted_price)?.text?.isNotEmpty() == true
        }
        val view = sheet!!.requireView()
        assertEquals("IDR 5,000", view.findViewById<TextView>(R.id.slider_fragment_fee_tv_parking)!!.text.toString())
        assertEquals("-IDR 0", view.findViewById<TextView>(R.id.slider_fragment_fee_tv_coupon)!!.text.toString())
        // The platform fee row of a ticket: the fee charged, nothing struck through when it is not discounted.
        assertEquals("IDR 500", view.findViewById<TextView>(R.id.discounted_price)!!.text.toString())
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.original_price)!!.visibility)
    }

    /** Waits for the payment panel to show the ticket's IDR 5,500 and its pay button. */
    private fun awaitPanelFee(activity: ProcessingParkingTicketActivity) =
        idleUntil({ "the panel never showed the fee: ${texts(activity)}" }) {
            hasTag(activity, "buttonPayPayment") && texts(activity).any { it.contains("IDR 5,500") }
        }

    /** A member who scanned the ticket and has a topped-up wallet opens its processing screen. */
    private fun openScannedTicket(number: String, uuid: String, phone: String): ProcessingParkingTicketActivity {
        val token = server.signInApp(phone)
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(number)) }
        server.topUp(token, "TCASH", 100_000)
        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), uuid, false, false, null, null, null)
        screen = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup()
        return screen!!.get()
    }
}
