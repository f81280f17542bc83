package fee.summary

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
import binding.LoyaltyItemBinding
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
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
import robolectric.idleUntil
import robolectric.texts
import ticketpayment.RegularTicketPaymentFragment
import java.time.Duration

/**
 * The fee breakdown of scan and pay: once the ticket is priced, tapping its fee row opens the sheet with the parking
 * fee, the coupon discount and the platform fee (app.price.ui.PriceFragment) that the backend computed.
 */
@RunWith(RobolectricTestRunner::class)
class TotalFeeFragmentTest {

    private val server = BackendServer().start()

    private var screen: ActivityController<ProcessingParkingTicketActivity>? = null

    @After
    fun stopServer() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        server.stopApp()
    }

    @Test
    fun theFeeRowOpensTheBreakdown() {
        val ticket = server.tickets.enter(1, "CAR", "B 7171 PP")!!
        val token = server.signInApp("6281200007171")
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }
        server.topUp(token, "TCASH", 100_000)

        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), ticket.uuid, false, false, null, null, null)
        screen = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup()
        val activity = screen!!.get()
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
}
