/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's OnStreetTicketApi
 * (on-street parking tickets: the fee, creating a ticket, its details, extending it, paying or cancelling a
 * pending activity, ending the session and the receipt), written from that interface, its DTOs
 * (CalculateOnStreetPriceRequest/Response, CreateOnStreetTicketRequest, OnStreetTicketPaymentResponse,
 * GetOnStreetTicketDetailsResponse, PayExtend/PayPendingOnStreetTicketRequest, OnStreetHistoryDto) and their
 * callers. Keeps each account's tickets and their activities in memory; fees follow the zone's hourly tariff
 * (LocationRoutes) and the ticket's time. Payment is by the web page at each activity's paymentUrl: opening it
 * pays the activity.
 */
package backend

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

class OnStreetRoutes(private val server: BackendServer) {

    /** One ticket: a zone, a vehicle and the activities (the first parking period, then extensions). */
    class Ticket(
        val uuid: String, val number: String, val accountId: Int, val locationId: Int, val locationName: String,
        val slotNumber: String?, val vehicleType: String, val plateNumber: String, val checkin: Instant
    ) {
        val activities = mutableListOf<Activity>()
        var status = "ACTIVE"
        /** Set when the session is ended early. */
        var endedAt: Instant? = null

        /** The end of the paid (or still unpaid, not cancelled) periods; an early end cuts it. */
        val checkout: Instant
            get() = endedAt ?: activities.filter { it.status != "CANCELLED" }.maxOfOrNull { it.endAt } ?: checkin
    }

    /** A parking period of a ticket and its payment. */
    class Activity(
        val id: Int, val uuid: String, val type: String, val startAt: Instant, val minutes: Int, val fees: Fees
    ) {
        val endAt: Instant get() = startAt.plus(minutes.toLong(), ChronoUnit.MINUTES)
        /** PENDING until the payment page is opened, then PAID; CANCELLED when cancelled first. */
        var status = "PENDING"
        var paymentMethod: String? = null
        var refNumber: String = "OS" + id.toString().padStart(8, '0')
        val createdAt: Instant = Instant.now()
    }

    /** A period's fee and the charges on it, in rupiah. */
    class Fees(val fee: Int, val discount: Int, val mdr: Int, val platform: Int) {
        val subTotal: Int get() = fee - discount
        val total: Int get() = subTotal + mdr + platform
        /** The platform fee of the fee before its coupon; [platform], charged, is that of what is paid. */
        val listedPlatform: Int get() = platformFee(fee)
    }

    private val tickets = linkedMapOf<String, Ticket>()
    private var lastActivityId = 0

    init {
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/on-street/fee-calculation") { call ->
            server.accounts.signedIn(call) { account ->
                val minutes = call.int("durationInMinutes") ?: return@signedIn badDuration()
                val fees = if (call.string("activityType") == "EXTEND") {
                    val ticket = owned(account.id, call.string("ticketUuid")) ?: return@signedIn notFound()
                    fees(ticket.locationId, ticket.vehicleType, minutes, call)
                } else {
                    val zone = call.int("locationId") ?: return@signedIn notFound()
                    fees(zone, call.string("vehicleType") ?: "CAR", minutes, call)
                } ?: return@signedIn notFound()
                Reply.ok(mapOf(
                    "onStreetFee" to fees.fee, "extensionFee" to if (call.string("activityType") == "EXTEND") fees.fee else 0,
                    "discountAmount" to fees.discount, "discountType" to coupon(call)?.get("discountType"),
                    "appliedDiscountAmount" to fees.discount, "subTotalFee" to fees.subTotal, "mdrFee" to fees.mdr,
                    "convenienceFee" to 0, "totalFee" to fees.total, "platformFee" to fees.platform,
                    "actualPlatformFee" to fees.platform
                ))
            }
        }
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/on-street") { call ->
            server.accounts.signedIn(call) { account ->
                val minutes = call.int("durationInMinutes") ?: return@signedIn badDuration()
                val zoneId = call.int("locationId") ?: return@signedIn notFound()
                val zone = server.locations.onStreetZone(zoneId) ?: return@signedIn notFound()
                val vehicle = call.int("vehicleId")?.let { id -> server.vehicles.vehicle(account.id, id) }
                    ?: return@signedIn Reply.error(404, "ResourceNotFoundException", "Vehicle not found")
                if (tickets.values.any { it.plateNumber == vehicle.second && it.status == "ACTIVE" && it.checkout.isAfter(Instant.now()) })
                    return@signedIn Reply.error(400, "ActiveTicketExistsException", "This vehicle already has an active on-street ticket")
                val fees = fees(zoneId, vehicle.first, minutes, call)!!
                if (call.int("subTotalCharge")?.let { it != fees.subTotal } == true)
                    return@signedIn Reply.error(400, "TicketFeeHasBeenUpdatedException", "The fee is now ${fees.subTotal}")
                val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
                val ticket = Ticket(UUID.randomUUID().toString(), "OS-%06d".format(tickets.size + 1), account.id, zoneId,
                    zone.first, call.string("locationSlotNumber"), vehicle.first, vehicle.second, now)
                tickets[ticket.uuid] = ticket
                Reply.ok(paymentDto(ticket, addActivity(ticket, "CREATE", now, minutes, fees, call)))
            }
        }
        server.route("GET", "sync-ticket/v1/sync-tickets/mobile/on-street/receipt/{uuid}") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                Reply.ok(receiptDto(ticket))
            }
        }
        server.route("GET", "sync-ticket/v1/sync-tickets/mobile/on-street/{id}") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account.id, call.pathParams["id"]) ?: return@signedIn notFound()
                Reply.ok(detailsDto(ticket))
            }
        }
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/on-street/{id}/extend") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account.id, call.pathParams["id"]) ?: return@signedIn notFound()
                val minutes = call.int("durationInMinutes") ?: return@signedIn badDuration()
                if (ticket.status != "ACTIVE" || !ticket.checkout.isAfter(Instant.now()))
                    return@signedIn Reply.error(400, "TicketNotActiveException", "Only a running session can be extended")
                val fees = fees(ticket.locationId, ticket.vehicleType, minutes, call)!!
                if (call.int("subTotalCharge")?.let { it != fees.subTotal } == true)
                    return@signedIn Reply.error(400, "TicketFeeHasBeenUpdatedException", "The fee is now ${fees.subTotal}")
                Reply.ok(paymentDto(ticket, addActivity(ticket, "EXTEND", ticket.checkout, minutes, fees, call)))
            }
        }
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/on-street/activity/{id}/pay-pending") { call ->
            server.accounts.signedIn(call) { account ->
                val (ticket, activity) = activity(account.id, call.pathParams["id"]) ?: return@signedIn notFound()
                if (activity.status != "PENDING")
                    return@signedIn Reply.error(400, "PaymentNotPendingException", "This activity is not waiting for payment")
                // Another payment method: the charges are worked out again for it.
                val fees = fees(ticket.locationId, ticket.vehicleType, activity.minutes, call)!!
                val again = Activity(activity.id, activity.uuid, activity.type, activity.startAt, activity.minutes, fees)
                again.paymentMethod = call.string("paymentMethod")
                ticket.activities[ticket.activities.indexOf(activity)] = again
                Reply.ok(paymentDto(ticket, again))
            }
        }
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/on-street/activity/{id}/cancel") { call ->
            server.accounts.signedIn(call) { account ->
                val (ticket, activity) = activity(account.id, call.pathParams["id"]) ?: return@signedIn notFound()
                if (activity.status != "PENDING")
                    return@signedIn Reply.error(400, "PaymentNotPendingException", "Only an unpaid activity can be cancelled")
                activity.status = "CANCELLED"
                if (ticket.activities.none { it.status != "CANCELLED" }) ticket.status = "CANCELLED"
                Reply.ok()
            }
        }
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/on-street/{id}/end-session") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account.id, call.pathParams["id"]) ?: return@signedIn notFound()
                if (ticket.status != "ACTIVE") return@signedIn Reply.error(400, "TicketNotActiveException", "The session has ended")
                ticket.endedAt = minOf(Instant.now().truncatedTo(ChronoUnit.SECONDS), ticket.checkout)
                ticket.status = "DONE"
                server.activities.finish(ticket.uuid, "DONE", ticket.activities.filter { it.status == "PAID" }.sumOf { it.fees.total }, ticket.locationId)
                Reply.ok()
            }
        }
        // The payment web page of an activity (the app opens its paymentUrl): opening it pays the activity from the
        // wallet of its payment method, when its balance covers the total.
        server.route("GET", "payments/on-street/{uuid}") { call ->
            val found = tickets.values.flatMap { t -> t.activities.map { t to it } }.firstOrNull { it.second.uuid == call.pathParams["uuid"] }
                ?: return@route notFound()
            if (found.second.status == "PENDING") {
                if (!server.wallets.charge(found.first.accountId, found.second.paymentMethod, found.second.fees.total))
                    return@route server.wallets.short(found.second.paymentMethod)
                found.second.status = "PAID"
                // A paid on-street ticket is the account's ongoing activity (the activity tab) until it ends.
                server.activities.report(found.first.accountId, "ON_STREET", found.first.uuid, found.first.locationName)
            }
            Reply.ok(mapOf("paymentStatus" to found.second.status, "refNumber" to found.second.refNumber))
        }
    }

    /** The fee of [minutes] in a zone: its hourly car tariff per started hour, half for a motorcycle, less a coupon. */
    private fun fees(zoneId: Int, vehicleType: String, minutes: Int, call: Call): Fees? {
        val (_, tariff) = server.locations.onStreetZone(zoneId) ?: return null
        val hours = (minutes + 59) / 60
        val fee = hours * if (vehicleType == "MOTORCYCLE") tariff / 2 else tariff
        val coupon = coupon(call)
        val amount = (coupon?.get("discountAmount") as? Number)?.toInt() ?: 0
        var discount = if (coupon?.get("discountType") == "PERCENTAGE") fee * amount / 100 else amount
        (coupon?.get("maximumDiscount") as? Number)?.toInt()?.takeIf { it > 0 }?.let { discount = minOf(discount, it) }
        discount = discount.coerceIn(0, fee)
        // Cards carry a 2% merchant fee; the platform fee is 1% of what is paid, at least 500.
        val mdr = if (call.string("paymentMethod") == "CREDIT_CARD") (fee - discount) * 2 / 100 else 0
        return Fees(fee, discount, mdr, platformFee(fee - discount))
    }

    private fun addActivity(ticket: Ticket, type: String, start: Instant, minutes: Int, fees: Fees, call: Call): Activity {
        val activity = Activity(++lastActivityId, UUID.randomUUID().toString(), type, start, minutes, fees)
        activity.paymentMethod = call.string("paymentMethod")
        // Nothing to pay (a full coupon): paid at once.
        if (fees.total == 0) activity.status = "PAID"
        if (fees.total == 0) server.activities.report(ticket.accountId, "ON_STREET", ticket.uuid, ticket.locationName)
        ticket.activities += activity
        return activity
    }

    private fun owned(accountId: Int, uuid: String?): Ticket? = tickets[uuid]?.takeIf { it.accountId == accountId }

    private fun activity(accountId: Int, uuid: String?): Pair<Ticket, Activity>? =
        tickets.values.filter { it.accountId == accountId }
            .flatMap { t -> t.activities.map { t to it } }.firstOrNull { it.second.uuid == uuid }

    @Suppress("UNCHECKED_CAST")
    private fun coupon(call: Call): Map<String, Any?>? = (call.body as? Map<*, *>)?.get("coupon") as? Map<String, Any?>

    private fun Call.int(field: String): Int? = ((body as? Map<*, *>)?.get(field) as? Number)?.toInt()

    private fun badDuration() = Reply.error(400, "ValidationException", "durationInMinutes is required")

    private fun notFound() = Reply.error(404, "ResourceNotFoundException", "On-street ticket not found")

    private fun paymentDto(ticket: Ticket, a: Activity) = mapOf(
        "id" to a.id, "createdAt" to a.createdAt.toString(), "updatedAt" to a.createdAt.toString(), "deletedAt" to null,
        "uuid" to a.uuid, "activityType" to a.type, "activityStatus" to a.status, "startAt" to a.startAt.toString(),
        "endAt" to a.endAt.toString(), "durationInMinutes" to a.minutes,
        "onStreetFee" to if (a.type == "CREATE") a.fees.fee else 0, "extensionFee" to if (a.type == "EXTEND") a.fees.fee else 0,
        "paymentRefNumber" to a.refNumber, "paymentStatus" to a.status, "paymentMethod" to a.paymentMethod,
        "statusMessage" to null, "paymentMethodName" to a.paymentMethod, "couponCode" to null, "couponCategory" to null,
        "discountAmount" to a.fees.discount, "discountType" to null, "appliedDiscountAmount" to a.fees.discount,
        "subAmount" to a.fees.subTotal, "mdrFee" to a.fees.mdr, "convenienceFee" to 0,
        "paymentUrl" to if (a.status == "PENDING") server.url + "payments/on-street/" + a.uuid else null,
        "totalAmount" to a.fees.total, "platformFee" to a.fees.platform, "actualPlatformFee" to a.fees.platform,
        "onStreetTicket" to mapOf(
            "uuid" to ticket.uuid, "vehicleId" to null, "vehicleType" to ticket.vehicleType,
            "vehiclePlateNumber" to ticket.plateNumber, "accountId" to ticket.accountId,
            "checkinTime" to ticket.checkin.toString(), "checkoutTime" to ticket.checkout.toString(),
            "ticketStatus" to ticket.status, "locationId" to ticket.locationId, "locationName" to ticket.locationName,
            "locationSlotNumber" to ticket.slotNumber, "ticketNumber" to ticket.number
        )
    )

    private fun detailsDto(ticket: Ticket): Map<String, Any?> {
        val live = ticket.activities.filter { it.status != "CANCELLED" }
        // A running ticket whose time is up has expired.
        if (ticket.status == "ACTIVE" && !ticket.checkout.isAfter(Instant.now()) && live.isNotEmpty()) ticket.status = "EXPIRED"
        if (ticket.status == "EXPIRED") server.activities.finish(ticket.uuid, "EXPIRED", live.filter { it.status == "PAID" }.sumOf { it.fees.total }, ticket.locationId)
        val first = live.firstOrNull()
        return mapOf(
            "uuid" to ticket.uuid, "checkinTime" to ticket.checkin.toString(), "checkoutTime" to ticket.checkout.toString(),
            "vehiclePlateNumber" to ticket.plateNumber, "vehicleType" to ticket.vehicleType,
            "parkingLocation" to ticket.locationName, "locationId" to ticket.locationId,
            "locationSlotNumber" to ticket.slotNumber, "durationInMinutes" to live.sumOf { it.minutes },
            "ticketNumber" to ticket.number, "parkingFee" to (first?.fees?.fee ?: 0), "convenienceFee" to 0,
            "mdrFee" to live.sumOf { it.fees.mdr }, "appliedDiscountAmount" to live.sumOf { it.fees.discount },
            "subTotalCharge" to live.sumOf { it.fees.subTotal },
            "activities" to ticket.activities.map {
                mapOf("ticketFee" to it.fees.total, "extensionFee" to if (it.type == "EXTEND") it.fees.fee else 0,
                    "uuid" to it.uuid, "activityStatus" to it.status, "activityType" to it.type,
                    "startAt" to it.startAt.toString(), "endAt" to it.endAt.toString())
            },
            "coupon" to null, "couponApplied" to live.any { it.fees.discount > 0 },
            "platformFee" to live.sumOf { it.fees.platform }, "actualPlatformFee" to live.sumOf { it.fees.platform },
            "ticketStatus" to ticket.status
        )
    }

    private fun receiptDto(ticket: Ticket): Map<String, Any?> {
        val paid = ticket.activities.filter { it.status == "PAID" }
        return mapOf(
            "appliedDiscountAmount" to paid.sumOf { it.fees.discount }, "checkinTime" to ticket.checkin.toString(),
            "checkoutTime" to ticket.checkout.toString(), "convenienceFee" to 0,
            "durationInMinutes" to paid.sumOf { it.minutes },
            "extensionFee" to paid.filter { it.type == "EXTEND" }.sumOf { it.fees.fee },
            "id" to paid.firstOrNull()?.id, "locationId" to ticket.locationId, "locationName" to ticket.locationName,
            "locationSlotNumber" to ticket.slotNumber, "mdrFee" to paid.sumOf { it.fees.mdr },
            "onStreetFee" to paid.filter { it.type == "CREATE" }.sumOf { it.fees.fee },
            "payments" to paid.map {
                mapOf("amount" to it.fees.subTotal, "appliedDiscountAmount" to it.fees.discount, "convenienceFee" to 0,
                    "couponCode" to null, "entityId" to it.id, "entityType" to it.type, "id" to it.id,
                    "mdrFee" to it.fees.mdr, "mdrPaidBy" to "CUSTOMER", "paymentMethod" to it.paymentMethod,
                    "paymentMethodName" to it.paymentMethod, "paymentStatus" to it.status, "refNumber" to it.refNumber,
                    "totalAmount" to it.fees.total, "uuid" to it.uuid)
            },
            "rating" to server.activities.reviewOf(ticket.uuid)?.let { server.locations.reviewRating(it) }, "refundAmount" to 0,
            "reviewId" to server.activities.reviewOf(ticket.uuid), "ticketNumber" to ticket.number,
            "totalAmount" to paid.sumOf { it.fees.total }, "uuid" to ticket.uuid,
            // A coupon that leaves nothing to pay waives the platform fee: listed, but not charged.
            "vehiclePlateNumber" to ticket.plateNumber, "platformFee" to paid.sumOf { it.fees.listedPlatform },
            "actualPlatformFee" to paid.sumOf { it.fees.platform }
        )
    }

    private companion object {
        /** The platform fee of [paid] rupiah: 1% of it, at least 500; none when nothing is paid. */
        fun platformFee(paid: Int) = if (paid > 0) maxOf(500, paid / 100) else 0
    }
}
