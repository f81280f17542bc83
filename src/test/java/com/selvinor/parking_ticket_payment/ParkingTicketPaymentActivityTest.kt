package com.selvinor.parking_ticket_payment

import app.navigation.AppNavigator
import app.payment5.SelectPaymentMethodModel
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
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcel.viewdata.ParkingTicketReceiptUiState
import robolectric.idleUntil
import ticketpayment.RegularTicketPaymentFragment
import ticketpayment.RegularTicketPaymentHandler

/**
 * A ticket paid with GoPay from its payment screen opens GoPay's payment page; once the page's URL is opened (the
 * stand-in pays the ticket from the GoPay wallet then) and the page reports success, the approved receipt opens.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingTicketPaymentActivityTest {

    private val server = BackendServer().start()

    @After
    fun stopServer() = server.stopApp()

    @Test
    fun aTicketPaidOnItsWalletPageGoesOnToItsApprovedReceipt() {
        val ticket = server.tickets.enter(1, "CAR", "B 6090 PT")!!
        val token = server.signInApp("6281200006090", webView = true)
        runBlocking { server.retrofit(token).create(SyncTicketApi::class.java).scanTicket(GetTicketRequest(ticket.number)) }
        server.topUp(token, "GOPAY", 100_000)
        val intent = AppNavigator.buildLaunchIntent(RuntimeEnvironment.getApplication(), ticket.uuid, false, false, null, null, null)
        val screen = Robolectric.buildActivity(ProcessingParkingTicketActivity::class.java, intent).setup().get()
        val fragments = screen.supportFragmentManager
        idleUntil({ "the ticket's payment" }) { fragments.findFragmentByTag("RegularTicketPaymentFragment")?.view != null }
        val payment = fragments.findFragmentByTag("RegularTicketPaymentFragment") as RegularTicketPaymentFragment
        // What the payment panel (payment2.SelectPaymentFragment) hands on: GoPay chosen, then its pay button's click.
        RegularTicketPaymentHandler(payment, 5)(SelectPaymentMethodModel(
            0, "GOPAY", "GoPay", null, null, null, null, 0.0, null, true, false, false, false, false, true, false, false, false
        ))
        RegularTicketPaymentHandler(payment, 8)(null)

        var page: android.content.Intent? = null
        idleUntil({ "the wallet's payment page" }) { (page ?: shadowOf(screen).nextStartedActivity?.also { page = it }) != null }
        assertEquals(ParkingTicketPaymentActivity::class.java.name, page!!.component!!.className)
        assertEquals(ticket.uuid, page!!.getStringExtra("TicketUuid"))
        assertEquals("GOPAY", page!!.getStringExtra("PaymentMethod"))
        val url = page!!.getStringExtra("PaymentUrl")!!

        val activity = Robolectric.buildActivity(ParkingTicketPaymentActivity::class.java, page).setup().get()
        // The page opens its URL: the stand-in pays the ticket from the GoPay wallet.
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
        // What the page does once it reports success.
        activity.onPaymentResult(runBlocking { activity.loadPaymentResult() })

        val approved = shadowOf(activity).nextStartedActivity
        assertEquals(ParkingTicketPaymentApprovedActivity::class.java.name, approved.component!!.className)
        val receipt = approved.getParcelableExtra<ParkingTicketReceiptUiState>("PaymentApprovedData")!!
        assertEquals(ticket.uuid, receipt.ticketUuid)
        assertEquals("PAID", receipt.status)
        assertEquals(5500, receipt.totalFee)
    }
}
