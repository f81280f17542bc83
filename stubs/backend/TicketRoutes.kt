/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's SyncTicketApi (parking
 * tickets of the off-street locations: finding a ticket by its scanned or typed number or by plate, its fee,
 * paying it, the digital ticket's (GalvaTix) payment setting, the receipt, a ticket's insurance choices and the home's insurance banner (InsuranceApi), the Qiqo insurance, the wallet-PIN
 * sheet and invalid-ticket reports), written from that interface, its DTOs (GetTicketResponse, TicketDto,
 * CalculateTicketFeeRequest/Response, ParkingTicketPaymentRequest/Response, CreateGalvaTixRequest,
 * GetParkingTicketDetailsHistoryDto, CreateInvalidTicketReportRequest, SetQiqoInsuranceRequest/Response,
 * WalletInfoResponse) and their callers. Keeps the tickets, their payments and the reports in memory.
 *
 * Tickets come from the location's entry gate: [enter] (or POST gate/v1/entries, the gate machine's call) issues
 * one at a check-in time. The fee is worked out when asked, from the check-in time and the location's hourly
 * tariff (LocationRoutes) at that moment. E-wallet payments (OVO, GOPAY, SHOPEEPAY, MIDTRANS) wait on their
 * payment page, which pays them when opened; other methods pay at once. Either way the amount is drawn from the
 * account's linked wallet of that method (WalletRoutes.charge), and a payment it can't cover is refused.
 */
package backend

import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

class TicketRoutes(private val server: BackendServer) {

    /** A gate ticket. [type] is REGULAR, AGENT or PATRIOT; [checkInType] TICKET, RFID or QR. */
    class Ticket(
        val id: Int, val uuid: String, val number: String, val locationId: Int, val locationName: String,
        val vehicleType: String, val plateNumber: String?, val checkin: Instant, val type: String,
        val checkInType: String, val createdFrom: String
    ) {
        /** The account that scanned or found the ticket first; null until then. */
        var accountId: Int? = null
        /** ACTIVE until paid; SCANNED once a digital ticket's payment is set; PENDING while a payment waits; PAID. */
        var status = "ACTIVE"
        var insuranceType: String? = null
        /** A digital ticket's payment setting (CreateGalvaTixRequest): method, coupon code, points. */
        var galvaTixMethod: String? = null
        var galvaTixCoupon: String? = null
        var usePoints: Boolean? = null
        /** The valet desk's phone number when the car was handed to the location's valet at the gate; null: no valet. */
        var valetContact: String? = null
        val payments = mutableListOf<Payment>()
        var paidAt: Instant? = null
        val updatedAt: Instant get() = payments.lastOrNull()?.createdAt ?: checkin
    }

    /** One payment of a ticket: SUCCESS, or PENDING until its payment page is opened. */
    class Payment(val id: Int, val uuid: String, val method: String, val fees: Fees, val couponCode: String?, val refNumber: String) {
        var status = "PENDING"
        val createdAt: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    }

    /** A fee worked out at [at] for [minutes] parked, and the charges on it, in rupiah. */
    class Fees(
        val at: Instant, val minutes: Int, val fee: Int, val discount: Int, val mdr: Int, val platform: Int,
        val insurance: Int, val insuranceType: String?
    ) {
        val subTotal: Int get() = fee - discount
        val total: Int get() = subTotal + mdr + platform + insurance
    }

    /** An invalid-ticket report: the photo first, the location and description added later. */
    class Report(val id: Int, val accountId: Int, val msisdn: String, val photoUrl: String, val createdAt: Instant) {
        var locationName: String? = null
        var description: String? = null
    }

    private val tickets = linkedMapOf<String, Ticket>()

    /** Whether a payment of one of the account's tickets still waits (PENDING): the account then keeps its number. */
    fun hasPendingPayment(accountId: Int) = tickets.values.any { it.accountId == accountId && it.status == "PENDING" }
    val reports = mutableListOf<Report>()
    /** Accounts that asked not to see the wallet-PIN sheet again. */
    private val pinSheetDismissed = mutableSetOf<Int>()
    /** The receipts e-mailed so far: ticket uuid to the address it went to. */
    val receiptEmails = mutableListOf<Pair<String, String>>()
    private var lastPaymentId = 0

    init {
        server.route("POST", "gate/v1/entries") { call ->
            val location = call.int("locationId") ?: return@route unavailable()
            val ticket = enter(location, call.string("vehicleType") ?: "CAR", call.string("plateNumber"),
                call.string("ticketType") ?: "REGULAR", call.string("checkInType") ?: "TICKET")
                ?: return@route unavailable()
            ticket.valetContact = call.string("valetContact")
            Reply.ok(mapOf("ticketNumber" to ticket.number, "uuid" to ticket.uuid, "checkinTime" to ticket.checkin.toString()))
        }
        server.route("GET", "sync-ticket/v2/sync-tickets/mobile/{ticketUuid}") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account, call.pathParams["ticketUuid"]) ?: return@signedIn notFound()
                Reply.ok(ticketResponse(ticket))
            }
        }
        server.route("POST", "sync-ticket/v3/sync-tickets/mobile/scan") { call ->
            server.accounts.signedIn(call) { account ->
                val number = call.string("ticketNumber")?.trim()
                // Gate tickets carry letters, digits and dashes only: anything else was misread off the ticket.
                if (number.isNullOrEmpty() || !number.all { it.isLetterOrDigit() || it == '-' })
                    return@signedIn Reply.error(400, "ValidationException", "The code is not a ticket number")
                val ticket = tickets.values.firstOrNull { it.number.equals(number, ignoreCase = true) }
                    ?: return@signedIn Reply.error(404, "TicketNotFoundException", "No ticket has this number")
                claim(ticket, account) ?: Reply.ok(ticketResponse(ticket))
            }
        }
        server.route("POST", "sync-ticket/v3/sync-tickets/mobile/scan-by-plate-number") { call ->
            server.accounts.signedIn(call) { account ->
                val locationId = call.int("locationId")
                if (locationId == null || server.locations.offStreetLocation(locationId) == null) return@signedIn unavailable()
                val plate = plate(call.string("vehiclePlateNumber"))
                val ticket = tickets.values.lastOrNull { it.locationId == locationId && it.plateNumber == plate }
                    ?: return@signedIn Reply.error(404, "TicketByPlateNumberNotFoundException", "No ticket for this plate here")
                if (ticket.status == "PAID") return@signedIn Reply.error(400, "PaidTicketException", "This ticket was paid at ${ticket.paidAt}")
                claim(ticket, account) ?: Reply.ok(ticketResponse(ticket))
            }
        }
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/fee-calculation") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account, call.string("uuid")) ?: return@signedIn notFound()
                if (ticket.status == "PAID") return@signedIn Reply.error(400, "PaidTicketException", "This ticket is paid")
                val method = call.string("paymentMethod")
                val fees = fees(ticket, method, call.string("couponCode"), call.string("insuranceType") ?: ticket.insuranceType)
                    ?: return@signedIn unavailable()
                Reply.ok(mapOf(
                    "actualPlatformFee" to fees.platform, "convenienceFee" to 0, "discountConvenienceFee" to 0,
                    "appliedDiscountAmount" to fees.discount, "featureType" to "PARKING_TICKET", "fee" to fees.fee,
                    "insuranceFee" to fees.insurance, "insuranceType" to fees.insuranceType, "mdrFee" to fees.mdr,
                    "mdrFeeUser" to fees.mdr, "mdrPaidBy" to "CUSTOMER", "paymentMethod" to method,
                    "paymentProvider" to method, "platformFee" to fees.platform, "totalAmount" to fees.total,
                    "uuid" to ticket.uuid, "useCouponMembership" to false
                ))
            }
        }
        server.route("POST", "sync-ticket/v5/sync-tickets/mobile/{id}/pay") { call ->
            server.accounts.signedIn(call) { account -> pay(call, account) }
        }
        server.route("POST", "sync-ticket/v3/sync-tickets/mobile/{id}/payment") { call ->
            server.accounts.signedIn(call) { account -> setGalvaTix(call, account, update = false) }
        }
        server.route("PUT", "sync-ticket/v3/sync-tickets/mobile/{id}/payment") { call ->
            server.accounts.signedIn(call) { account -> setGalvaTix(call, account, update = true) }
        }
        server.route("GET", "sync-ticket/v1/sync-tickets/mobile/receipt/{uuid}") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (ticket.status != "PAID") return@signedIn Reply.error(404, "ResourceNotFoundException", "The ticket has no receipt until it is paid")
                Reply.ok(receiptDto(ticket))
            }
        }
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/{uuid}/send-email") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account, call.pathParams["uuid"]) ?: return@signedIn notFound()
                if (ticket.status != "PAID") return@signedIn Reply.error(404, "ResourceNotFoundException", "The ticket has no receipt until it is paid")
                val email = call.string("email").orEmpty()
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return@signedIn Reply.error(400, "ValidationException", "Invalid e-mail address")
                receiptEmails += ticket.uuid to email
                Reply.ok()
            }
        }
        server.route("GET", "sync-ticket/v1/sync-tickets/mobile/bottom-sheet/{ticketUuid}") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account, call.pathParams["ticketUuid"]) ?: return@signedIn notFound()
                val fee = fees(ticket, null, null, ticket.insuranceType)?.total ?: 0
                Reply.ok(mapOf("success" to (account.id !in pinSheetDismissed && ticket.status != "PAID"), "data" to mapOf(
                    "title" to "Wallet PIN required", "type" to "REQUIRED_PIN_PAYMENT",
                    "content" to "Paying Rp$fee for ticket ${ticket.number} asks for your wallet PIN."
                )))
            }
        }
        server.route("POST", "auth/v1/accounts/mobile/dont-show-bottom-sheet-required-pin-payment") { call ->
            server.accounts.signedIn(call) { account -> pinSheetDismissed += account.id; Reply.ok() }
        }
        server.route("POST", "sync-ticket/v1/sync-tickets/mobile/qiqo/{ticketUuid}/set-insurance") { call ->
            server.accounts.signedIn(call) { account ->
                val ticket = owned(account, call.pathParams["ticketUuid"]) ?: return@signedIn notFound()
                val type = call.string("insuranceType")
                val insurance = INSURANCES[type] ?: return@signedIn Reply.error(400, "ValidationException", "Unknown insurance type")
                if (!insuranceEditable(ticket))
                    return@signedIn Reply.error(400, "InsuranceNotUpdatableException", "The insurance can only be changed in the first $INSURANCE_MINUTES minutes")
                ticket.insuranceType = type
                Reply.ok(mapOf("canUpdateInsurance" to insuranceEditable(ticket), "insurance" to insuranceDto(type!!, insurance)))
            }
        }
        // The insurances a ticket can be covered by (its insurance choice on the payment screens).
        server.route("GET", "sync-ticket/v1/sync-tickets/mobile/{ticketUuid}/insurances") { call ->
            server.accounts.signedIn(call) { account ->
                // A scanned ticket that nobody holds yet counts too (its payment setting claims it).
                val ticket = tickets[call.pathParams["ticketUuid"]] ?: return@signedIn notFound()
                if (ticket.accountId != null && ticket.accountId != account.id) return@signedIn notFound()
                // Last, the choice of no insurance (no type, no fee): what a ticket without one shows as chosen.
                Reply.ok(INSURANCES.map { (type, insurance) -> insuranceDto(type, insurance) } + mapOf(
                    "benefitDetails" to "Parking without vehicle protection", "iconUrl" to null, "insuranceType" to null,
                    "name" to "Without insurance", "positionOrder" to INSURANCES.size, "fee" to 0
                ))
            }
        }
        // The home's insurance-protection banner (InsuranceApi): the account's unpaid tickets that an insurance covers,
        // each with the minutes left (and the time) in which that insurance may still be changed.
        server.route("GET", "configuration/v1/insurances/mobile/banner-insurance-info") { call ->
            server.accounts.signedIn(call) { account ->
                Reply.ok(tickets.values.filter { it.accountId == account.id && it.status != "PAID" && it.insuranceType != null }.map {
                    val entityType = if (it.createdFrom == "QIQO") "TICKET_QIQO" else "TICKET"
                    mapOf(
                        "activityType" to server.activities.actionType(entityType), "entityType" to entityType, "uuid" to it.uuid,
                        "canUpdateInsuranceInMinutes" to (INSURANCE_MINUTES - Duration.between(it.checkin, Instant.now()).toMinutes().toInt()).coerceAtLeast(0),
                        "maxCanUpdateInsurance" to it.checkin.plus(INSURANCE_MINUTES.toLong(), ChronoUnit.MINUTES).toString()
                    )
                })
            }
        }
        server.route("POST", "sync-ticket/v1/invalid-tickets/mobile") { call ->
            server.accounts.signedIn(call) { account ->
                val photo = call.string("ticketPhotoUrl")?.takeIf { it.isNotBlank() }
                    ?: return@signedIn Reply.error(400, "ValidationException", "A photo of the ticket is required")
                val report = Report(reports.size + 1, account.id, account.msisdn, photo, Instant.now().truncatedTo(ChronoUnit.SECONDS))
                report.locationName = call.string("locationName")
                report.description = call.string("description")
                reports += report
                Reply.ok(mapOf("id" to report.id, "createdAt" to report.createdAt.toString(), "description" to report.description,
                    "locationName" to report.locationName, "msisdn" to report.msisdn, "ticketPhotoUrl" to report.photoUrl))
            }
        }
        server.route("PUT", "sync-ticket/v1/invalid-tickets/mobile/{id}") { call ->
            server.accounts.signedIn(call) { account ->
                val report = reports.firstOrNull { it.accountId == account.id && it.id.toString() == call.pathParams["id"] }
                    ?: return@signedIn Reply.error(404, "ResourceNotFoundException", "Report not found")
                if (call.string("locationName").isNullOrBlank())
                    return@signedIn Reply.error(400, "ValidationException", "The location is required")
                report.locationName = call.string("locationName")
                report.description = call.string("description")
                Reply.ok()
            }
        }
        // The payment page of an e-wallet payment (the app opens its redirect URL): opening it pays the ticket from
        // the wallet of the payment's method, when its balance covers the total.
        server.route("GET", "payments/ticket/{uuid}") { call ->
            val (ticket, payment) = tickets.values.flatMap { t -> t.payments.map { t to it } }
                .firstOrNull { it.second.uuid == call.pathParams["uuid"] } ?: return@route notFound()
            if (payment.status == "PENDING") {
                if (!server.wallets.charge(ticket.accountId ?: 0, payment.method, payment.fees.total)) return@route server.wallets.short(payment.method)
                succeed(ticket, payment)
            }
            Reply.ok(mapOf("paymentStatus" to payment.status, "refNumber" to payment.refNumber))
        }
    }

    /**
     * The entry gate of an off-street location issues a ticket checked in at [checkin]; null when the location is
     * no off-street location.
     */
    fun enter(
        locationId: Int, vehicleType: String, plateNumber: String?, type: String = "REGULAR", checkInType: String = "TICKET",
        createdFrom: String = "GATE", checkin: Instant = Instant.now()
    ): Ticket? {
        val (name, _) = server.locations.offStreetLocation(locationId) ?: return null
        val id = tickets.size + 1
        val ticket = Ticket(id, UUID.randomUUID().toString(), "T$locationId-%06d".format(id), locationId, name, vehicleType,
            plate(plateNumber), checkin.truncatedTo(ChronoUnit.SECONDS), type, checkInType, createdFrom)
        tickets[ticket.uuid] = ticket
        return ticket
    }

    /** The ticket by uuid, whoever holds it. */
    fun ticket(uuid: String?): Ticket? = tickets[uuid]

    /**
     * Pays [ticket] at the exit gate (a Qiqo check-out): its fee now, less the coupon [couponCode], from its holder's
     * wallet of [method] (the default wallet when null); null when paid, else the refusal.
     */
    fun payAtExit(ticket: Ticket, method: String?, couponCode: String?): Reply? {
        if (ticket.status == "PAID") return Reply.error(400, "PaidTicketException", "This ticket is paid")
        val accountId = ticket.accountId ?: return notFound()
        val code = method ?: server.wallets.of(accountId).firstOrNull { it.default }?.method?.code ?: return server.wallets.short(null)
        val fees = fees(ticket, code, couponCode, ticket.insuranceType) ?: return unavailable()
        if (!server.wallets.charge(accountId, code, fees.total)) return server.wallets.short(code)
        val payment = Payment(++lastPaymentId, UUID.randomUUID().toString(), code, fees, couponCode, "PT%08d".format(lastPaymentId))
        ticket.payments += payment
        succeed(ticket, payment)
        return null
    }

    /** The ticket by uuid (or id) if the account holds it. */
    private fun owned(account: Account, key: String?): Ticket? =
        (tickets[key] ?: tickets.values.firstOrNull { it.id.toString() == key })?.takeIf { it.accountId == account.id }

    /** Gives an unclaimed ticket to the account; an error when another account holds it. */
    private fun claim(ticket: Ticket, account: Account): Reply? {
        if (ticket.accountId == null) ticket.accountId = account.id
        // The claimed ticket is the account's ongoing activity (the activity tab) until it is paid.
        if (ticket.accountId == account.id) server.activities.report(account.id, if (ticket.createdFrom == "QIQO") "TICKET_QIQO" else "TICKET", ticket.uuid, ticket.locationName, "UNPAID")
        return if (ticket.accountId == account.id) null
        else Reply.error(400, "TicketByPlateNumberOtherUserException", "This ticket is held by another user")
    }

    /**
     * The fee now: the location's hourly tariff per started hour (at least one), half for a motorcycle; less a
     * parking coupon of CouponRoutes; cards carry a 2% merchant fee, the platform fee is 1% of what is paid (at
     * least 500), and the insurance its fee. Null when the location is gone.
     */
    fun fees(ticket: Ticket, method: String?, couponCode: String?, insuranceType: String?): Fees? {
        val (_, tariff) = server.locations.offStreetLocation(ticket.locationId) ?: return null
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val minutes = Duration.between(ticket.checkin, now).toMinutes().toInt().coerceAtLeast(0)
        val hours = maxOf(1, (minutes + 59) / 60)
        val fee = hours * if (ticket.vehicleType == "MOTORCYCLE") tariff / 2 else tariff
        val coupon = server.coupons.coupons.firstOrNull { it.category == "PARKING" && it.code.equals(couponCode, ignoreCase = true) }
        var discount = coupon?.let { if (it.discountType == "PERCENTAGE") fee * it.discountAmount / 100 else it.discountAmount } ?: 0
        coupon?.maximumDiscount?.let { discount = minOf(discount, it) }
        discount = discount.coerceIn(0, fee)
        val mdr = if (method == "CREDIT_CARD") (fee - discount) * 2 / 100 else 0
        val platform = if (fee - discount > 0) maxOf(500, (fee - discount) / 100) else 0
        val insurance = INSURANCES[insuranceType]?.second ?: 0
        return Fees(now, minutes, fee, discount, mdr, platform, insurance, insuranceType?.takeIf { it in INSURANCES })
    }

    private fun pay(call: Call, account: Account): Reply {
        val ticket = owned(account, call.pathParams["id"]) ?: return notFound()
        when (ticket.status) {
            "PAID" -> return Reply.error(400, "PaidTicketException", "This ticket is paid")
            "PENDING" -> return Reply.error(400, "TicketInProcessException", "A payment of this ticket is in process")
        }
        val method = call.string("paymentMethod") ?: return Reply.error(400, "ValidationException", "paymentMethod is required")
        val couponCode = ((call.body as? Map<*, *>)?.get("coupon") as? Map<*, *>)?.get("couponCode")?.toString()
        // A coupon discounts only when the account holds it, unused (or validated for this ticket); otherwise the
        // payment is refused as the coupon's validation refuses it.
        couponCode?.let { server.coupons.redeem(account.id, it, ticket.uuid) }?.takeIf { it.status != 200 }?.let { return it }
        val fees = fees(ticket, method, couponCode, ticket.insuranceType) ?: return unavailable()
        val asked = call.int("subTotalCharge")
        if (asked != null && asked != fees.subTotal)
            return Reply.error(400, "TicketFeeHasBeenUpdatedException", "The parking fee is now Rp${fees.subTotal}")
        val payment = Payment(++lastPaymentId, UUID.randomUUID().toString(), method, fees, couponCode,
            call.string("refNumber") ?: "PT%08d".format(lastPaymentId))
        if (method in REDIRECTED && fees.total > 0) ticket.status = "PENDING"
        else if (server.wallets.charge(account.id, method, fees.total)) succeed(ticket, payment)
        else return server.wallets.short(method)
        ticket.payments += payment
        val page = if (payment.status == "PENDING") server.url + "payments/ticket/" + payment.uuid else null
        return Reply.ok(mapOf(
            "uuid" to ticket.uuid, "vehiclePlateNumber" to ticket.plateNumber, "ticketNumber" to ticket.number,
            "parkingLocation" to ticket.locationName, "checkinTime" to ticket.checkin.toString(),
            "checkoutTime" to fees.at.toString(), "parkingFee" to fees.fee, "id" to ticket.id,
            "midtransToken" to null, "midtransRedirectUrl" to page.takeIf { method == "MIDTRANS" },
            "durationInMinutes" to fees.minutes, "gopayQrcodeUrl" to null, "gopayDeeplinkUrl" to page.takeIf { method == "GOPAY" },
            "paymentStatus" to payment.status, "createdAt" to payment.createdAt.toString(),
            "updatedAt" to payment.createdAt.toString(), "paymentRefNumber" to payment.refNumber, "paymentMethod" to method,
            "paymentStatusMessage" to null, "vehicleType" to ticket.vehicleType, "duration" to duration(fees.minutes),
            "gracePeriod" to GRACE_MINUTES, "ticketStatus" to ticket.status,
            "appliedDiscountAmount" to fees.discount, "totalParkingFee" to fees.total, "subTotalCharge" to fees.subTotal,
            "mdrFee" to fees.mdr, "convenienceFee" to 0, "currentTotalParkingFee" to fees.total,
            "paymentMethodName" to method, "ovoRedirectUrl" to page.takeIf { method == "OVO" }, "wsPaymentStatus" to payment.status,
            "accountId" to account.id, "locationId" to ticket.locationId, "shopeePayRedirectUrl" to page.takeIf { method == "SHOPEEPAY" },
            "estTotalCharge" to fees.total, "qiqo" to (ticket.createdFrom == "QIQO"), "couponCode" to couponCode,
            "platformFee" to fees.platform, "actualPlatformFee" to fees.platform, "insuranceFee" to fees.insurance,
            "insuranceType" to fees.insuranceType, "checkInType" to ticket.checkInType
        ))
    }

    private fun succeed(ticket: Ticket, payment: Payment) {
        payment.status = "SUCCESS"
        ticket.status = "PAID"
        ticket.paidAt = payment.createdAt
        server.activities.finish(ticket.uuid, "PAID", payment.fees.total, ticket.locationId)
    }

    /** Sets (or, [update], changes) how a digital ticket is paid at the exit; the ticket is then SCANNED. */
    private fun setGalvaTix(call: Call, account: Account, update: Boolean): Reply {
        val key = call.pathParams["id"]
        val ticket = tickets[key] ?: tickets.values.firstOrNull { it.id.toString() == key } ?: return notFound()
        claim(ticket, account)?.let { return it }
        if (ticket.status == "PAID") return Reply.error(400, "PaidTicketException", "This ticket is paid")
        // A smart-tag (RFID) ticket is paid at the exit from its member's wallet settings: its setting exists from check-in.
        if (update != (ticket.status == "SCANNED" || ticket.checkInType == "RFID"))
            return Reply.error(400, "ValidationException", if (update) "The ticket has no payment to change" else "The ticket's payment is set already")
        ticket.galvaTixMethod = call.string("paymentMethod") ?: return Reply.error(400, "ValidationException", "paymentMethod is required")
        ticket.galvaTixCoupon = ((call.body as? Map<*, *>)?.get("coupon") as? Map<*, *>)?.get("couponCode")?.toString()
        ticket.usePoints = (call.body as? Map<*, *>)?.get("usePoints") as? Boolean
        call.string("insuranceType")?.takeIf { it in INSURANCES && insuranceEditable(ticket) }?.let { ticket.insuranceType = it }
        ticket.status = "SCANNED"
        return Reply.ok(ticketResponse(ticket))
    }

    fun insuranceEditable(ticket: Ticket) = ticket.status != "PAID" &&
        Duration.between(ticket.checkin, Instant.now()).toMinutes() < INSURANCE_MINUTES

    private fun ticketResponse(ticket: Ticket): Map<String, Any?> {
        val fees = fees(ticket, ticket.payments.lastOrNull()?.method ?: ticket.galvaTixMethod, ticket.galvaTixCoupon, ticket.insuranceType)
        val paid = ticket.payments.lastOrNull { it.status == "SUCCESS" }?.fees
        val shown = paid ?: fees
        val coupon = server.coupons.coupons.firstOrNull { it.code.equals(ticket.galvaTixCoupon, ignoreCase = true) }
        val editableFor = INSURANCE_MINUTES - Duration.between(ticket.checkin, Instant.now()).toMinutes().toInt()
        return mapOf(
            "couponApplied" to ((shown?.discount ?: 0) > 0), "canChangeCoupon" to (ticket.status != "PAID"),
            "ticketType" to ticket.type, "canUpdateInsuranceAndSmartTagSetting" to insuranceEditable(ticket),
            "canUpdateInsuranceAndSmartTagSettingInMinutes" to editableFor.coerceAtLeast(0),
            "termAndConditionQrOutDate" to server.accounts.qrOutTncDate(ticket.accountId),
            "ticket" to mapOf(
                "id" to ticket.id, "uuid" to ticket.uuid, "createdAt" to ticket.checkin.toString(),
                "updatedAt" to ticket.updatedAt.toString(), "ticketNumber" to ticket.number,
                "checkinTime" to ticket.checkin.toString(), "checkoutTime" to (ticket.paidAt ?: shown?.at)?.toString(),
                "checkInType" to ticket.checkInType, "ticketType" to ticket.type, "parkingFee" to shown?.fee,
                "totalParkingFee" to shown?.total, "duration" to duration(shown?.minutes ?: 0),
                "durationInMinutes" to (shown?.minutes ?: 0), "gracePeriod" to GRACE_MINUTES, "ticketStatus" to ticket.status,
                "vehicleType" to ticket.vehicleType, "vehiclePlateNumber" to ticket.plateNumber, "vehicleNickname" to null,
                "parkingLocation" to ticket.locationName, "locationId" to ticket.locationId,
                "accountId" to ticket.accountId?.toString(), "deviceId" to null, "reservationId" to null,
                "insuranceTitle" to INSURANCES[ticket.insuranceType]?.first, "insuranceUrl" to null,
                "appliedDiscountAmount" to shown?.discount, "subTotalCharge" to shown?.subTotal, "mdrFee" to shown?.mdr,
                "estParkingFee" to fees?.fee, "convenienceFee" to 0, "refundAmount" to 0, "valet" to (ticket.valetContact != null),
                "contactInformation" to ticket.valetContact, "payments" to payments(ticket), "logoUrl" to null,
                "deletedAt" to null, "totalRefundedAmount" to 0, "currentTotalParkingFee" to fees?.total,
                "wsPaymentStatus" to ticket.payments.lastOrNull()?.status, "reviewId" to null, "checkInIdentifier" to ticket.number,
                "insuranceType" to ticket.insuranceType, "insuranceFee" to INSURANCES[ticket.insuranceType]?.second,
                "updatedAtInsurance" to null, "createdFrom" to ticket.createdFrom
            ),
            "coupon" to coupon?.let {
                mapOf("couponId" to it.id, "title" to it.title, "couponCategory" to it.category, "couponCode" to it.code,
                    "discountType" to it.discountType, "discountAmount" to it.discountAmount, "maximumDiscount" to it.maximumDiscount)
            },
            "insurance" to ticket.insuranceType?.let { type -> INSURANCES[type]?.let { insuranceDto(type, it) } },
            "usePoints" to ticket.usePoints, "locationBlockDTO" to null, "agent" to (ticket.type == "AGENT")
        )
    }

    /**
     * The ticket's payments; a digital ticket whose payment is set (setGalvaTix) and not made yet lists that setting
     * as a PENDING payment of the method, the one its exit will charge.
     */
    private fun payments(ticket: Ticket): List<Map<String, Any?>> = ticket.payments.map { paymentDto(ticket, it) }.ifEmpty {
        listOfNotNull(ticket.galvaTixMethod?.let {
            mapOf("id" to 0, "entityType" to "TICKET", "entityId" to ticket.id, "paymentMethod" to it, "paymentMethodName" to it,
                "paymentStatus" to "PENDING")
        })
    }

    private fun paymentDto(ticket: Ticket, p: Payment) = mapOf(
        "id" to p.id, "createdAt" to p.createdAt.toString(), "updatedAt" to p.createdAt.toString(),
        "entityType" to "TICKET", "entityId" to ticket.id, "amount" to p.fees.subTotal, "paymentMethod" to p.method,
        "paymentStatus" to p.status, "paymentMethodName" to p.method, "totalAmount" to p.fees.total,
        "mdrFee" to p.fees.mdr, "appliedDiscountAmount" to p.fees.discount, "paymentRefNumber" to p.refNumber
    )

    private fun receiptDto(ticket: Ticket): Map<String, Any?> {
        val paid = ticket.payments.filter { it.status == "SUCCESS" }
        val fees = paid.last().fees
        return mapOf(
            "appliedDiscountAmount" to fees.discount, "checkinTime" to ticket.checkin.toString(),
            "checkoutTime" to ticket.paidAt.toString(), "convenienceFee" to 0, "durationInMinutes" to fees.minutes,
            "id" to ticket.id, "locationId" to ticket.locationId, "locationName" to ticket.locationName,
            "mdrFee" to fees.mdr, "parkingFee" to fees.fee,
            "payments" to paid.map {
                mapOf("amount" to it.fees.subTotal, "appliedDiscountAmount" to it.fees.discount, "convenienceFee" to 0,
                    "couponCode" to it.couponCode, "entityId" to ticket.id, "entityType" to "TICKET", "id" to it.id,
                    "mdrFee" to it.fees.mdr, "mdrPaidBy" to "CUSTOMER", "paymentMethod" to it.method,
                    "paymentMethodName" to it.method, "paymentStatus" to it.status, "refNumber" to it.refNumber,
                    "totalAmount" to it.fees.total, "uuid" to it.uuid)
            },
            "rating" to server.activities.reviewOf(ticket.uuid)?.let { server.locations.reviewRating(it) }, "refundAmount" to 0,
            "reviewId" to server.activities.reviewOf(ticket.uuid), "ticketNumber" to ticket.number,
            "ticketStatus" to ticket.status, "totalAmount" to paid.sumOf { it.fees.total }, "uuid" to ticket.uuid,
            "vehiclePlateNumber" to ticket.plateNumber, "platformFee" to fees.platform, "actualPlatformFee" to fees.platform,
            "insuranceFee" to fees.insurance, "insuranceType" to fees.insuranceType, "actionType" to "PAYMENT",
            "couponCode" to paid.last().couponCode
        )
    }

    /** The insurance of [type] as the apps read it; null for none or an unknown type. */
    fun insuranceOf(type: String?): Map<String, Any?>? = type?.let { t -> INSURANCES[t]?.let { insuranceDto(t, it) } }

    private fun insuranceDto(type: String, insurance: Pair<String, Int>) = mapOf(
        "benefitDetails" to "Covers damage to and loss of the vehicle while parked, up to Rp${insurance.second * 10000}",
        "iconUrl" to null, "insuranceType" to type, "name" to insurance.first,
        "positionOrder" to INSURANCES.keys.indexOf(type), "fee" to insurance.second
    )

    private fun duration(minutes: Int) = "%d:%02d".format(minutes / 60, minutes % 60)

    private fun plate(text: String?): String? = text?.uppercase()?.replace(" ", "")

    private fun Call.int(field: String): Int? = ((body as? Map<*, *>)?.get(field) as? Number)?.toInt()

    private fun notFound() = Reply.error(404, "ResourceNotFoundException", "Ticket not found")

    private fun unavailable() = Reply.error(400, "LocationUnavailableException", "This location takes no tickets")

    private companion object {
        /** Minutes after payment to leave through the exit gate. */
        const val GRACE_MINUTES = 15
        /** Minutes after check-in in which the insurance may be set or changed. */
        const val INSURANCE_MINUTES = 10
        /** Methods paid on the provider's page. */
        val REDIRECTED = setOf("OVO", "GOPAY", "SHOPEEPAY", "MIDTRANS")
        /** Insurance type -> its name and fee per ticket. */
        val INSURANCES = linkedMapOf("BASIC" to ("Basic vehicle protection" to 1000), "PLUS" to ("Plus vehicle protection" to 3000))
    }
}
