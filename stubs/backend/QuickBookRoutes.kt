/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's QuickBookApi (quick
 * book reservations of a parking slot: the fee, booking, details, extending, paying or cancelling a pending
 * activity, checking in and out, the penalty, the receipt and its e-mail, cancel reasons and cancelling), written
 * from that interface, its DTOs (CalculateQuickBookPriceRequest/Response, QuickBookPaymentRequest/Response,
 * GetQuickBookDetailsResponse, PayExtend/PayPendingQuickBookRequest, QuickBookHistoryDto, ...) and their callers.
 * Keeps each account's bookings and their activities in memory; a booking holds its slot's period in
 * LocationRoutes, fees follow the location's hourly price and the booked time. Payment is by the web page at each
 * activity's paymentUrl: opening it pays the activity.
 */
package backend

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * Serves the quick book endpoints over in-memory bookings keyed by uuid, each with its CREATE,
 * EXTEND and PENALTY activities and their fees. Booking or extending first claims the slot's
 * period through server.locations.bookSlot, then adds a PENDING activity; opening its paymentUrl
 * charges the wallet and calls pay, which makes a new booking RESERVED, or COMPLETED for an
 * overstay paid after leaving. Fees are the hourly price per started hour, doubled for an
 * overstay, less the request's coupon, plus card and platform charges. Checking out, cancelling
 * and that final penalty payment release the slot and finish the account's activity. Bookings and
 * activities draw ids from one counter.
 */
class QuickBookRoutes(private val server: BackendServer) {

    /** One booking of a slot: RESERVED once paid, ONGOING after check-in, PENALTY past its end, then COMPLETED. */
    class Booking(
        val id: Int, val uuid: String, val accountId: Int, val slot: LocationRoutes.QuickBookSlot,
        val vehicleId: Int?, val vehicleType: String, val plateNumber: String, val checkin: Instant, var checkout: Instant
    ) {
        val activities = mutableListOf<Activity>()
        /** WAITING_PAYMENT until the booking's first activity is paid. */
        var status = "WAITING_PAYMENT"
        var actualCheckin: Instant? = null
        var actualCheckout: Instant? = null
        var cancelReason: String? = null
        val createdAt: Instant = Instant.now()
        /** Whether the slot has a charger that this booking may use; the charging itself is in EvChargingRoutes. */
        val canAccessEv: Boolean get() = slot.ev && status in listOf("RESERVED", "ONGOING")
    }

    /** An activity of a booking (CREATE, EXTEND, PENALTY) and its payment. */
    class Activity(
        val id: Int, val uuid: String, val type: String, val startAt: Instant, val endAt: Instant, val fees: Fees
    ) {
        /** PENDING until the payment page is opened, then SUCCESS; CANCELLED when cancelled first. */
        var status = "PENDING"
        var paymentMethod: String? = null
        var couponCode: String? = null
        val refNumber: String = "QB" + id.toString().padStart(8, '0')
        val createdAt: Instant = Instant.now()
        val minutes: Long get() = ChronoUnit.MINUTES.between(startAt, endAt)
    }

    /** An activity's fee and the charges on it, in rupiah. */
    class Fees(val fee: Int, val discount: Int, val mdr: Int, val platform: Int) {
        val subTotal: Int get() = fee - discount
        val total: Int get() = subTotal + mdr + platform
    }

    private val bookings = linkedMapOf<String, Booking>()
    private var lastId = 0
    /** The receipts e-mailed so far: booking uuid to the address it went to. */
    val receiptEmails = mutableListOf<Pair<String, String>>()

    /** The booking with this uuid, for the EV charging endpoints; null if none. */
    fun booking(accountId: Int, uuid: String?): Booking? = bookings[uuid]?.takeIf { it.accountId == accountId }

    init {
        server.route("POST", "quickbook/v3/quickbooks/mobile/fee-calculation") { call ->
            server.accounts.signedIn(call) { account ->
                when (call.string("activityType")) {
                    "EXTEND" -> {
                        val booking = booking(account.id, call.string("quickbookUuid")) ?: return@signedIn notFound()
                        val end = time(call.string("checkoutTime")) ?: return@signedIn badPeriod()
                        if (!end.isAfter(booking.checkout)) return@signedIn badPeriod()
                        feesDto(fees(booking.slot.price, booking.checkout, end, call), "EXTEND")
                    }
                    // The pending payment screen prices an owed overstay as PAY_PENALTY.
                    "PENALTY", "PAY_PENALTY" -> {
                        val booking = booking(account.id, call.string("quickbookUuid")) ?: return@signedIn notFound()
                        feesDto(penalty(booking, call), "PENALTY")
                    }
                    else -> {
                        val slot = call.int("locationSlotId")?.let { server.locations.quickBookSlot(it) }
                            ?: return@signedIn notFound()
                        val (start, end) = period(call) ?: return@signedIn badPeriod()
                        feesDto(fees(slot.price, start, end, call), "CREATE")
                    }
                }
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile") { call ->
            server.accounts.signedIn(call) { account ->
                val slot = call.int("locationSlotId")?.let { server.locations.quickBookSlot(it) }
                    ?: return@signedIn notFound()
                val (start, end) = period(call) ?: return@signedIn badPeriod()
                val vehicle = call.int("vehicleId")?.let { server.vehicles.vehicle(account.id, it) }
                val plate = call.string("vehiclePlateNumber") ?: vehicle?.second
                    ?: return@signedIn Reply.error(400, "ValidationException", "A vehicle is required")
                if (!server.locations.bookSlot(slot.slotId, start, end)) return@signedIn unavailable()
                val booking = Booking(++lastId, UUID.randomUUID().toString(), account.id, slot, call.int("vehicleId"),
                    call.string("vehicleType") ?: vehicle?.first ?: "CAR", plate, start, end)
                bookings[booking.uuid] = booking
                val activity = addActivity(booking, "CREATE", start, end, fees(slot.price, start, end, call), call)
                Reply.ok(paymentDto(booking, activity))
            }
        }
        server.route("GET", "quickbook/v3/quickbooks/mobile/cancel-reasons") { _ ->
            Reply.ok(mapOf("cancelReasons" to CANCEL_REASONS))
        }
        server.route("GET", "quickbook/v3/quickbooks/mobile/receipt/{uuid}") { call ->
            server.accounts.signedIn(call) { account ->
                val booking = booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                Reply.ok(receiptDto(booking))
            }
        }
        server.route("GET", "quickbook/v3/quickbooks/mobile/{uuid}") { call ->
            server.accounts.signedIn(call) { account ->
                val booking = booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                Reply.ok(detailsDto(booking))
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile/{uuid}/extend") { call ->
            server.accounts.signedIn(call) { account ->
                val booking = booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (booking.status !in listOf("RESERVED", "ONGOING")) return@signedIn notActive()
                if (booking.activities.any { it.status == "PENDING" }) return@signedIn pendingFirst()
                val end = time(call.string("checkoutTime")) ?: return@signedIn badPeriod()
                if (!end.isAfter(booking.checkout)) return@signedIn badPeriod()
                val from = booking.checkout
                if (!server.locations.bookSlot(booking.slot.slotId, booking.checkin, end, booking.checkin to from)) {
                    return@signedIn unavailable()
                }
                booking.checkout = end
                val activity = addActivity(booking, "EXTEND", from, end, fees(booking.slot.price, from, end, call), call)
                Reply.ok(paymentDto(booking, activity))
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile/activity/{uuid}/pay-pending") { call ->
            server.accounts.signedIn(call) { account ->
                val (booking, activity) = activity(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (activity.status != "PENDING") return@signedIn Reply.error(409, "ResourceConflictException", "Nothing to pay")
                activity.paymentMethod = call.string("paymentMethod") ?: activity.paymentMethod
                Reply.ok(paymentDto(booking, activity))
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile/activity/{uuid}/cancel") { call ->
            server.accounts.signedIn(call) { account ->
                val (booking, activity) = activity(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (activity.status != "PENDING") return@signedIn Reply.error(409, "ResourceConflictException", "The activity is paid")
                activity.status = "CANCELLED"
                when (activity.type) {
                    // An unpaid booking is dropped with its slot; an unpaid extension gives its time back.
                    "CREATE" -> cancel(booking, null)
                    "EXTEND" -> {
                        server.locations.bookSlot(booking.slot.slotId, booking.checkin, activity.startAt, booking.checkin to booking.checkout)
                        booking.checkout = activity.startAt
                    }
                }
                Reply.ok()
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile/{uuid}/checkin") { call ->
            server.accounts.signedIn(call) { account ->
                val booking = booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (booking.status != "RESERVED") return@signedIn notActive()
                val now = Instant.now()
                // Check-in opens 15 minutes before the booked start.
                if (now.isBefore(booking.checkin.minus(EARLY_CHECKIN_MINUTES, ChronoUnit.MINUTES))) {
                    return@signedIn Reply.error(400, "ValidationException", "Too early to check in")
                }
                if (!now.isBefore(booking.checkout)) return@signedIn Reply.error(400, "ValidationException", "The booking has ended")
                booking.actualCheckin = now
                booking.status = "ONGOING"
                Reply.ok()
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile/{uuid}/pay-penalty") { call ->
            server.accounts.signedIn(call) { account ->
                val booking = booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (booking.status != "PENALTY" && !(booking.status == "ONGOING" && Instant.now().isAfter(booking.checkout))) {
                    return@signedIn Reply.error(409, "ResourceConflictException", "No penalty to pay")
                }
                booking.status = "PENALTY"
                val activity = addActivity(booking, "PENALTY", booking.checkout, booking.actualCheckout ?: Instant.now(), penalty(booking, call), call)
                Reply.ok(paymentDto(booking, activity))
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile/{uuid}/checkout") { call ->
            server.accounts.signedIn(call) { account ->
                val booking = booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (booking.status !in listOf("ONGOING", "PENALTY")) return@signedIn notActive()
                val now = Instant.now()
                // Leaving past the booked end with the overstay unpaid: the exit is recorded and the penalty is owed.
                if (now.isAfter(booking.checkout) && booking.activities.none { it.type == "PENALTY" && it.status == "SUCCESS" }) {
                    // The car has left (its exit is recorded); the stay past the booked end is owed.
                    booking.actualCheckout = booking.actualCheckout ?: now
                    booking.status = "PENALTY"
                    return@signedIn Reply.error(402, "PaymentErrorException", "Pay the penalty before checking out")
                }
                booking.actualCheckout = now
                booking.status = "COMPLETED"
                server.activities.finish(booking.uuid, "COMPLETED", booking.activities.filter { it.status == "SUCCESS" }.sumOf { it.fees.total }, booking.slot.locationId)
                server.locations.releaseSlot(booking.slot.slotId, booking.checkin to booking.checkout)
                Reply.ok()
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile/{uuid}/send-email") { call ->
            server.accounts.signedIn(call) { account ->
                booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                val email = call.string("email").orEmpty()
                if (!EMAIL.matches(email)) return@signedIn Reply.error(400, "ValidationException", "Invalid e-mail address")
                receiptEmails += call.pathParams["uuid"]!! to email
                Reply.ok()
            }
        }
        server.route("POST", "quickbook/v3/quickbooks/mobile/{uuid}/cancel") { call ->
            server.accounts.signedIn(call) { account ->
                val booking = booking(account.id, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (booking.status != "RESERVED") return@signedIn Reply.error(409, "ResourceConflictException", "Only a booking not yet checked in can be cancelled")
                cancel(booking, call.string("cancelReason"))
                Reply.ok()
            }
        }
        // The payment web page of an activity (the app opens its paymentUrl): opening it pays the activity from the
        // wallet of its payment method, when its balance covers the total.
        server.route("GET", "payments/quickbook/{uuid}") { call ->
            val found = bookings.values.flatMap { b -> b.activities.map { b to it } }.firstOrNull { it.second.uuid == call.pathParams["uuid"] }
                ?: return@route notFound()
            if (found.second.status == "PENDING" && !server.wallets.charge(found.first.accountId, found.second.paymentMethod, found.second.fees.total))
                return@route server.wallets.short(found.second.paymentMethod)
            pay(found.first, found.second)
            Reply.ok(mapOf("paymentStatus" to found.second.status, "refNumber" to found.second.refNumber))
        }
    }

    private fun pay(booking: Booking, activity: Activity) {
        if (activity.status != "PENDING") return
        activity.status = "SUCCESS"
        if (activity.type == "CREATE" && booking.status == "WAITING_PAYMENT") booking.status = "RESERVED"
        // A paid booking is the account's ongoing activity (the activity tab) until it ends.
        server.activities.report(booking.accountId, "QUICK_BOOK", booking.uuid, booking.slot.locationName)
        // The overstay of a booking whose car has left is paid: the booking ends.
        if (activity.type == "PENALTY" && booking.actualCheckout != null) {
            booking.status = "COMPLETED"
            server.activities.finish(booking.uuid, "COMPLETED", booking.activities.filter { it.status == "SUCCESS" }.sumOf { it.fees.total }, booking.slot.locationId)
            server.locations.releaseSlot(booking.slot.slotId, booking.checkin to booking.checkout)
        }
    }

    private fun cancel(booking: Booking, reason: String?) {
        booking.status = "CANCELLED"
        booking.cancelReason = reason
        booking.activities.filter { it.status == "PENDING" }.forEach { it.status = "CANCELLED" }
        server.activities.finish(booking.uuid, "CANCELLED", booking.activities.filter { it.status == "SUCCESS" }.sumOf { it.fees.total }, null)
        server.locations.releaseSlot(booking.slot.slotId, booking.checkin to booking.checkout)
    }

    /** The fee of [start, end): the location's hourly price per started hour, less a coupon. */
    private fun fees(price: Int, start: Instant, end: Instant, call: Call): Fees {
        val minutes = ChronoUnit.MINUTES.between(start, end).coerceAtLeast(0)
        return charges((minutes + 59).toInt() / 60 * price, call)
    }

    /** Staying past the booked end (until the car left, or now) costs twice the hourly price per started hour. */
    private fun penalty(booking: Booking, call: Call): Fees {
        val millis = ChronoUnit.MILLIS.between(booking.checkout, booking.actualCheckout ?: Instant.now()).coerceAtLeast(0)
        return charges(((millis + 3_599_999) / 3_600_000).toInt() * booking.slot.price * 2, call)
    }

    private fun charges(fee: Int, call: Call): Fees {
        val coupon = coupon(call)
        val amount = (coupon?.get("discountAmount") as? Number)?.toInt() ?: 0
        var discount = if (coupon?.get("discountType") == "PERCENTAGE") fee * amount / 100 else amount
        (coupon?.get("maximumDiscount") as? Number)?.toInt()?.takeIf { it > 0 }?.let { discount = minOf(discount, it) }
        discount = discount.coerceIn(0, fee)
        // Cards carry a 2% merchant fee; the platform fee is 1% of what is paid, at least 500.
        val mdr = if (call.string("paymentMethod") == "CREDIT_CARD") (fee - discount) * 2 / 100 else 0
        val platform = if (fee - discount > 0) maxOf(500, (fee - discount) / 100) else 0
        return Fees(fee, discount, mdr, platform)
    }

    private fun addActivity(booking: Booking, type: String, start: Instant, end: Instant, fees: Fees, call: Call): Activity {
        val activity = Activity(++lastId, UUID.randomUUID().toString(), type, start, end, fees)
        activity.paymentMethod = call.string("paymentMethod")
        activity.couponCode = coupon(call)?.get("code")?.toString()
        booking.activities += activity
        // Nothing to pay (a full coupon): paid at once.
        if (fees.total == 0) pay(booking, activity)
        return activity
    }

    private fun activity(accountId: Int, uuid: String?): Pair<Booking, Activity>? =
        bookings.values.filter { it.accountId == accountId }
            .flatMap { b -> b.activities.map { b to it } }.firstOrNull { it.second.uuid == uuid }

    @Suppress("UNCHECKED_CAST")
    private fun coupon(call: Call): Map<String, Any?>? = (call.body as? Map<*, *>)?.get("coupon") as? Map<String, Any?>

    private fun Call.int(field: String): Int? = ((body as? Map<*, *>)?.get(field) as? Number)?.toInt()

    /** An instant as the app sends it: ISO with an offset or Z, or a local date-time taken as UTC. */
    private fun time(text: String?): Instant? = text?.let {
        runCatching { Instant.parse(it) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull()
            ?: runCatching { LocalDateTime.parse(it).toInstant(ZoneOffset.UTC) }.getOrNull()
    }

    private fun period(call: Call): Pair<Instant, Instant>? {
        val start = time(call.string("checkinTime")) ?: return null
        val end = time(call.string("checkoutTime"))
            ?: call.int("durationInMinutes")?.let { start.plus(it.toLong(), ChronoUnit.MINUTES) } ?: return null
        return if (end.isAfter(start)) start to end else null
    }

    private fun badPeriod() = Reply.error(400, "ValidationException", "checkoutTime must be after checkinTime")

    private fun notFound() = Reply.error(404, "ResourceNotFoundException", "Quick book not found")

    private fun notActive() = Reply.error(409, "ResourceConflictException", "The booking is not active")

    private fun pendingFirst() = Reply.error(409, "ResourceConflictException", "Pay or cancel the pending payment first")

    private fun unavailable() = Reply.error(409, "ReservationUnavailableException", "The slot is already booked for that time")

    private fun feesDto(fees: Fees, type: String) = Reply.ok(mapOf(
        "quickbookFee" to if (type == "CREATE") fees.fee else 0, "extensionFee" to if (type == "EXTEND") fees.fee else 0,
        "penaltyFee" to if (type == "PENALTY") fees.fee else 0, "discountAmount" to fees.discount,
        "appliedDiscountAmount" to fees.discount, "subTotalFee" to fees.subTotal, "mdrFee" to fees.mdr,
        "convenienceFee" to 0, "totalFee" to fees.total, "platformFee" to fees.platform, "actualPlatformFee" to fees.platform
    ))

    private fun itemDto(b: Booking) = mapOf(
        "uuid" to b.uuid, "vehicleId" to b.vehicleId, "vehicleType" to b.vehicleType, "vehiclePlateNumber" to b.plateNumber,
        "accountId" to b.accountId, "bookingCheckinTime" to b.checkin.toString(), "bookingCheckoutTime" to b.checkout.toString(),
        "actualCheckinTime" to b.actualCheckin?.toString(), "actualCheckoutTime" to b.actualCheckout?.toString(),
        "quickbookStatus" to b.status, "locationId" to b.slot.locationId, "locationName" to b.slot.locationName,
        "locationSlotId" to b.slot.slotId, "locationSlotName" to b.slot.slotNumber, "cancelReason" to b.cancelReason
    )

    private fun paymentOf(a: Activity) = mapOf(
        "id" to a.id, "createdAt" to a.createdAt.toString(), "uuid" to a.uuid, "entityType" to "QUICKBOOK_ACTIVITY",
        "entityId" to a.id, "entityUuid" to a.uuid, "amount" to a.fees.total, "refNumber" to a.refNumber,
        "paymentStatus" to a.status, "pgRefNumber" to null, "paymentMethod" to a.paymentMethod, "statusMessage" to null,
        "paymentMethodName" to a.paymentMethod, "couponCode" to a.couponCode, "discountAmount" to a.fees.discount,
        "appliedDiscountAmount" to a.fees.discount, "subAmount" to a.fees.subTotal, "mdrFee" to a.fees.mdr,
        "convenienceFee" to 0, "paymentUrl" to paymentUrl(a), "undiscountedAmount" to a.fees.fee + a.fees.mdr + a.fees.platform,
        "totalAmount" to a.fees.total, "platformFee" to a.fees.platform, "actualPlatformFee" to a.fees.platform
    )

    private fun paymentUrl(a: Activity) = if (a.status == "PENDING") server.url + "payments/quickbook/" + a.uuid else null

    private fun paymentDto(b: Booking, a: Activity) = mapOf(
        "id" to a.id, "createdAt" to a.createdAt.toString(), "quickbook" to itemDto(b), "uuid" to a.uuid,
        "activityType" to a.type, "activityStatus" to a.status, "startAt" to a.startAt.toString(), "endAt" to a.endAt.toString(),
        "durationInMinutes" to a.minutes, "quickbookFee" to if (a.type == "CREATE") a.fees.fee else 0,
        "extensionFee" to if (a.type == "EXTEND") a.fees.fee else 0, "penaltyFee" to if (a.type == "PENALTY") a.fees.fee else 0,
        "paymentRefNumber" to a.refNumber, "paymentStatus" to a.status, "paymentMethod" to a.paymentMethod,
        "paymentMethodName" to a.paymentMethod, "couponCode" to a.couponCode, "discountAmount" to a.fees.discount,
        "appliedDiscountAmount" to a.fees.discount, "subAmount" to a.fees.subTotal, "mdrFee" to a.fees.mdr,
        "convenienceFee" to 0, "paymentUrl" to paymentUrl(a), "totalAmount" to a.fees.total,
        "platformFee" to a.fees.platform, "actualPlatformFee" to a.fees.platform
    )

    private fun detailsDto(b: Booking): Map<String, Any?> = itemDto(b) + mapOf(
        "id" to b.id, "createdAt" to b.createdAt.toString(), "deviceConnection" to if (b.slot.ev) "BLUETOOTH" else null,
        "deviceId" to "LOCK-${b.slot.slotId}", "deviceKey" to null,
        "formattedParkingSpot" to "${b.slot.locationName} ${b.slot.slotNumber}",
        "activities" to b.activities.map { a ->
            mapOf("id" to a.id, "createdAt" to a.createdAt.toString(), "activityType" to a.type, "activityStatus" to a.status,
                "quickbookFee" to if (a.type == "CREATE") a.fees.fee else 0, "extensionFee" to if (a.type == "EXTEND") a.fees.fee else 0,
                "penaltyFee" to if (a.type == "PENALTY") a.fees.fee else 0, "startAt" to a.startAt.toString(),
                "endAt" to a.endAt.toString(), "uuid" to a.uuid, "payment" to paymentOf(a))
        },
        "couponApplied" to b.activities.any { it.fees.discount > 0 }, "quickbookEvChargeDetail" to server.evCharging.chargeDetail(b)
    )

    private fun receiptDto(b: Booking): Map<String, Any?> {
        val paid = b.activities.filter { it.status == "SUCCESS" }
        fun sum(f: (Activity) -> Int) = paid.sumOf(f)
        return mapOf(
            "actualCheckinTime" to b.actualCheckin?.toString(), "actualCheckoutTime" to b.actualCheckout?.toString(),
            "appliedDiscountAmount" to sum { it.fees.discount }, "bookingCheckinTime" to b.checkin.toString(),
            "bookingCheckoutTime" to b.checkout.toString(), "convenienceFee" to 0,
            "durationInMinutes" to ChronoUnit.MINUTES.between(b.checkin, b.checkout),
            "extensionFee" to sum { if (it.type == "EXTEND") it.fees.fee else 0 }, "id" to b.id,
            "locationId" to b.slot.locationId, "locationName" to b.slot.locationName, "locationSlotNumber" to b.slot.slotNumber,
            "mdrFee" to sum { it.fees.mdr }, "penaltyFee" to sum { if (it.type == "PENALTY") it.fees.fee else 0 },
            "quickbookFee" to sum { if (it.type == "CREATE") it.fees.fee else 0 }, "quickbookStatus" to b.status,
            "rating" to server.activities.reviewOf(b.uuid)?.let { server.locations.reviewRating(it) },
            "reviewId" to server.activities.reviewOf(b.uuid),
            // A booking cancelled before its start gets back what was paid, less the platform fee.
            "refundAmount" to if (b.status == "CANCELLED") sum { it.fees.total - it.fees.platform } else 0,
            "totalAmount" to sum { it.fees.total }, "uuid" to b.uuid, "vehiclePlateNumber" to b.plateNumber,
            "platformFee" to sum { it.fees.platform }, "actualPlatformFee" to sum { it.fees.platform },
            "payments" to paid.map { a ->
                mapOf("amount" to a.fees.fee, "appliedDiscountAmount" to a.fees.discount, "convenienceFee" to 0,
                    "couponCode" to a.couponCode, "entityId" to a.id, "entityType" to "QUICKBOOK_ACTIVITY", "id" to a.id,
                    "mdrFee" to a.fees.mdr, "mdrPaidBy" to "CUSTOMER", "paymentMethod" to a.paymentMethod,
                    "paymentMethodName" to a.paymentMethod, "paymentStatus" to a.status, "refNumber" to a.refNumber,
                    "totalAmount" to a.fees.total, "uuid" to a.uuid)
            }
        )
    }

    private companion object {
        const val EARLY_CHECKIN_MINUTES = 15L
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        val CANCEL_REASONS = listOf("Change of plans", "Booked the wrong time", "Booked the wrong location",
            "Found other parking", "Other")
    }
}
