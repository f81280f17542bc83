package ticketpayment

import android.os.Looper
import app.navigation.AppNavigator
import app.ticket.service.SyncTicketApi
import backend.BackendServer
import backend.retrofit
import backend.signInApp
import backend.stopApp
import backend.topUp
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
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
import parcel.viewdata.ParkingTicketReceiptUiState
import robolectric.click
import robolectric.hasTag
import robolectric.idleUntil
import robolectric.tagged
import robolectric.texts
import java.time.Duration

/**
 * Scan and pay through the payment panel: the ticket's payment screen shows the panel with the linked wallet chosen
 * and the fee on its pay button; pay charges the wallet and opens the approved receipt.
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
        val token = server.signInApp("6281200007070")
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }
        server.topUp(token, "TCASH", 100_000)

        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), ticket.uuid, false, false, null, null, null)
        screen = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup()
        val activity = screen!!.get()
        idleUntil({ "the panel never showed the fee: ${texts(activity)}" }) {
            hasTag(activity, "buttonPayPayment") && texts(activity).any { it.contains("IDR 5,500") }
        }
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
}
