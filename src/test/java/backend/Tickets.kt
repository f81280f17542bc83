package backend

import app.ticket.service.SyncTicketApi
import com.selvinor.parking_ticket_data.dto.GetTicketRequest
import com.selvinor.parking_ticket_data.dto.ParkingTicketPaymentRequest
import kotlinx.coroutines.runBlocking

/** Pays an entered ticket as the app does after a scan: its 15,000 fee from the account's LinkAja (TCASH), topped up first. */
fun BackendServer.payScannedTicket(token: String, ticket: TicketRoutes.Ticket) {
    topUp(token, "TCASH", 100_000)
    runBlocking {
        val api = retrofit(token).create(SyncTicketApi::class.java)
        val scanned = api.scanTicket(GetTicketRequest(ticket.number)).body()!!
        api.payTicket(ParkingTicketPaymentRequest(scanned.ticket!!.id, 15000, "TCASH", coupon = null), ticket.uuid)
    }
}
