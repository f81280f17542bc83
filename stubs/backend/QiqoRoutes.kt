/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's QiqoMembershipApi (a
 * ticket checked in through Qiqo: its check-in details and its check-out, which gives the code the exit gate reads),
 * written from that interface and its callers (GetMembershipUseCase, DirectoryRepository), over the tickets that
 * TicketRoutes keeps; and the exit gate that reads that code (POST gate/v1/qiqo/exits, the gate machine's call).
 *
 * A check-out keeps how the ticket is to be paid (payment method, coupon, points) under a fresh token and answers
 * the code "QIQO-OUT:<token>"; a newer check-out of the ticket replaces it. The app shows the code encrypted (AES/CTR,
 * the IV before the ciphertext, Base64) with the key the gate shares, the setting "selvinor.qr.key" (Base64); the
 * gate decrypts it, pays the ticket from the holder's wallet (TicketRoutes.payAtExit) and tells the holder by a
 * transaction notification (PAY_TICKET), which the app's Qiqo screen polls for.
 */
package backend

import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class QiqoRoutes(private val server: BackendServer) {

    /** A check-out waiting at the exit gate: how the ticket [ticketUuid] is to be paid. */
    class CheckOut(val token: String, val ticketUuid: String, val method: String?, val couponCode: String?, val usePoints: Boolean)

    /** The waiting check-outs by token. */
    val checkOuts = linkedMapOf<String, CheckOut>()

    init {
        server.route("GET", "sync-ticket/v1/sync-tickets/mobile/qiqo/{ticketUuid}") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account, call.pathParams["ticketUuid"]) ?: return@signedIn notFound()
                Reply.ok(details(ticket))
            }
        }
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/qiqo/{ticketUuid}/check-out") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account, call.pathParams["ticketUuid"]) ?: return@signedIn notFound()
                if (ticket.status == "PAID") return@signedIn Reply.error(400, "QiqoCheckOutException", "This ticket is paid already")
                val method = call.string("paymentMethod")?.takeIf { it.isNotBlank() }
                if (method != null && server.wallets.of(account.id).none { it.method.code == method })
                    return@signedIn Reply.error(400, "WalletNotLinkedException", "No $method wallet is linked to your account")
                val couponCode = call.string("couponCode")
                val usePoints = (call.body as? Map<*, *>)?.get("usePoints") == true
                ticket.galvaTixMethod = method
                ticket.galvaTixCoupon = couponCode
                ticket.usePoints = usePoints
                checkOuts.values.removeIf { it.ticketUuid == ticket.uuid }
                val checkOut = CheckOut(UUID.randomUUID().toString(), ticket.uuid, method, couponCode, usePoints)
                checkOuts[checkOut.token] = checkOut
                Reply.ok(mapOf("qrCode" to "QIQO-OUT:" + checkOut.token))
            }
        }
        server.route("POST", "gate/v1/qiqo/exits") { call ->
            val text = decrypt(call.string("qrCode")) ?: return@route Reply.error(400, "ValidationException", "The code can't be read")
            val checkOut = checkOuts[text.removePrefix("QIQO-OUT:")]?.takeIf { text.startsWith("QIQO-OUT:") }
                ?: return@route Reply.error(404, "ResourceNotFoundException", "No check-out has this code")
            val ticket = server.tickets.ticket(checkOut.ticketUuid) ?: return@route notFound()
            server.tickets.payAtExit(ticket, checkOut.method, checkOut.couponCode)?.let { return@route it }
            checkOuts.remove(checkOut.token)
            server.accounts.all().firstOrNull { it.id == ticket.accountId }?.let { account ->
                server.notifications.notify(account, true, "PAY_TICKET", "Parking paid",
                    "Ticket ${ticket.number} at ${ticket.locationName} is paid. Have a safe trip!", ticket.uuid)
            }
            Reply.ok(mapOf("ticketNumber" to ticket.number, "totalAmount" to ticket.payments.last().fees.total))
        }
    }

    /** The gate's reading of an app's check-out code: the text under the shared key, or null when it can't be read. */
    fun decrypt(code: String?): String? {
        val key = System.getProperty("selvinor.qr.key") ?: return null
        return try {
            val bytes = Base64.getDecoder().decode(code)
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.getDecoder().decode(key), "AES"), IvParameterSpec(bytes.copyOf(16)))
            String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The check-in details: INPROCESS while a check-out waits at the gate; the valet's hand-over; the coupon of the
     * ticket's check-out; the fee so far and the hours parked for the banner; its insurance and whether it may change.
     */
    private fun details(ticket: TicketRoutes.Ticket): Map<String, Any?> {
        val coupon = server.coupons.coupons.firstOrNull { it.code.equals(ticket.galvaTixCoupon, ignoreCase = true) }
        val fees = server.tickets.fees(ticket, ticket.galvaTixMethod, ticket.galvaTixCoupon, ticket.insuranceType)
        val hours = maxOf(1, ((Duration.between(ticket.checkin, Instant.now()).toMinutes() + 59) / 60).toInt())
        val waiting = ticket.status != "PAID" && checkOuts.values.any { it.ticketUuid == ticket.uuid }
        return mapOf(
            "uuid" to ticket.uuid, "locationId" to ticket.locationId, "status" to if (waiting) "INPROCESS" else ticket.status,
            "valet" to (ticket.valetContact != null), "plateNumber" to ticket.plateNumber,
            "valetDetail" to ticket.valetContact?.let { mapOf("checkIn" to ticket.checkin.toString()) },
            "coupon" to coupon?.let { mapOf("id" to it.id, "code" to it.code, "name" to it.title, "type" to it.category) },
            "checkout" to (ticket.status != "PAID"),
            "message" to if (ticket.status == "PAID") "This ticket is paid." else "Rp${fees?.total ?: 0} so far at ${ticket.locationName}",
            "messageCode" to hours,
            "canUpdateInsurance" to server.tickets.insuranceEditable(ticket), "insurance" to server.tickets.insuranceOf(ticket.insuranceType)
        )
    }

    private fun owned(account: Account, uuid: String?) = server.tickets.ticket(uuid)?.takeIf { it.accountId == account.id }

    private fun notFound() = Reply.error(404, "ResourceNotFoundException", "Ticket not found")
}
