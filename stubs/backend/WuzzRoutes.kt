/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's WuzzApi (the Wuzz
 * membership: smart tags, their activation, auto-approve and auto-pay with their terms, gate exit approvals and
 * the exit gate's photos), written from that interface, its DTOs (WuzzDto, GetWuzzDetailResponse,
 * GarnoVelRequest/GarnoVelMembershipResponse, GetWuzzExitGatePhotosResponse, CheckWuzzWaitingActivationResponse)
 * and their callers. Also the pages around them that are web pages in the app: registering a tag, paying its
 * membership, and the gate side that raises an exit challenge. Keeps the tags and challenges in memory.
 */
package backend

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

class WuzzRoutes(private val server: BackendServer) {

    /** One smart tag of an account; [status] WAITING_FOR_PAYMENT -> WAITING_FOR_ACTIVATION -> ACTIVE <-> INACTIVE. */
    class Tag(val id: Int, val uuid: String, val identifier: String, val accountId: Int, val plate: String, val vehicleType: String) {
        var status = "WAITING_FOR_PAYMENT"
        val payBefore: Instant = Instant.now().plus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS)
        var autoApprove = false
        var autoPay = false
        var tncAutoApprove: String? = null
        var tncAutoPay: String? = null
        var deactivateReason: String? = null
        var notified = false
    }

    /** An exit the gate asks the member to approve; [approval] WAITING until ACCEPT or REJECT. */
    class Challenge(val uuid: String, val tag: Tag, val ticketNumber: String, val location: String, val checkin: Instant) {
        var approval = "WAITING"
        val checkout: Instant = Instant.now().truncatedTo(ChronoUnit.SECONDS)
    }

    private val tags = mutableListOf<Tag>()
    private val challenges = linkedMapOf<String, Challenge>()

    init {
        server.route("GET", "membership/v2/smart-tags/mobile") { call ->
            server.accounts.signedIn(call) { account ->
                val own = tags.filter { it.accountId == account.id }
                val size = call.query["r"]?.toIntOrNull()?.takeIf { it > 0 } ?: 10
                val page = call.query["p"]?.toIntOrNull()?.coerceAtLeast(0) ?: 0
                Reply.ok(own.drop(page * size).take(size).map(::listDto))
            }
        }
        server.route("GET", "membership/v1/smart-tag-activities/deactivate-reason") { call ->
            server.accounts.signedIn(call) { Reply.ok(REASONS) }
        }
        server.route("POST", "membership/v1/smart-tag-activities/mobile/{id}/activate") { call ->
            change(call, "WAITING_FOR_ACTIVATION", "The smart tag is not waiting for activation") { it.status = "ACTIVE" }
        }
        server.route("POST", "membership/v1/smart-tags/mobile/{id}/reactivate") { call ->
            change(call, "INACTIVE", "Only an inactive smart tag can be reactivated") { it.status = "ACTIVE"; it.deactivateReason = null }
        }
        server.route("POST", "membership/v1/smart-tags/mobile/{id}/deactivate") { call ->
            val reason = call.string("reason")
            if (reason !in REASONS) return@route Reply.error(400, "ValidationException", "Choose one of the deactivation reasons")
            change(call, "ACTIVE", "Only an active smart tag can be deactivated") { it.status = "INACTIVE"; it.deactivateReason = reason }
        }
        server.route("POST", "membership/v1/smart-tags/mobile/check-waiting-activation") { call ->
            server.accounts.signedIn(call) { account ->
                val waiting = tags.filter { it.accountId == account.id && it.status == "WAITING_FOR_ACTIVATION" }
                val notified = waiting.isNotEmpty() && waiting.all { it.notified }
                waiting.forEach { it.notified = true }
                Reply.ok(mapOf("isHaveWaitingActivation" to waiting.isNotEmpty(), "isAlreadyNotified" to notified,
                    "webViewUrl" to waiting.firstOrNull()?.let { server.url + "wuzz/how-to-activate/" + it.uuid }))
            }
        }
        server.route("GET", "membership/v2/smart-tags/mobile/{uuid}") { call -> detail(call) { } }
        server.route("POST", "membership/v2/smart-tags/mobile/{uuid}/tnc-auto-approve/accept") { call ->
            detail(call) { it.tncAutoApprove = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString() }
        }
        server.route("POST", "membership/v2/smart-tags/mobile/{uuid}/tnc-auto-pay-selvinor/accept") { call ->
            detail(call) { it.tncAutoPay = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString() }
        }
        server.route("POST", "membership/v2/smart-tags/mobile/{uuid}/auto-approve/{action}") { call ->
            toggle(call, { it.tncAutoApprove }) { tag, on -> tag.autoApprove = on }
        }
        server.route("POST", "membership/v2/smart-tags/mobile/{uuid}/auto-pay-selvinor/{action}") { call ->
            toggle(call, { it.tncAutoPay }) { tag, on -> tag.autoPay = on }
        }
        server.route("POST", "membership/v1/smart-tag-challenges/{uuid}/approval") { call ->
            approve(call) { challenge -> Reply.ok(mapOf("data" to challengeDto(challenge))) }
        }
        server.route("POST", "sync-ticket/v1/smart-tag-challenges/{uuid}/approval") { call ->
            // The ticket's payment as the ticket payment answers it (settled at once, SUCCESS) with the sheet's texts.
            approve(call) { challenge ->
                Reply.ok(challengeDto(challenge) + mapOf("uuid" to challenge.uuid,
                    "paymentStatus" to if (challenge.approval == "ACCEPT") "SUCCESS" else "CANCELLED"))
            }
        }
        server.route("GET", "sync-ticket/v1/sync-tickets/mobile/{ticketUuid}/smart-tag-exit-images") { call ->
            server.accounts.signedIn(call) { account ->
                val challenge = challenges[call.pathParams["ticketUuid"]]?.takeIf { it.tag.accountId == account.id }
                    ?: return@signedIn Reply.error(404, "ResourceNotFoundException", "No exit for this ticket")
                Reply.ok(mapOf("faceCam" to server.url + "wuzz/gate/${challenge.uuid}/face.jpg",
                    "vehicleCam" to server.url + "wuzz/gate/${challenge.uuid}/vehicle.jpg", "exitGateName" to challenge.location))
            }
        }
        // The register page (a web page in the app): a new tag for a vehicle, waiting for its membership payment.
        server.route("POST", "wuzz/register") { call ->
            server.accounts.signedIn(call) { account ->
                val plate = call.string("vehiclePlateNumber")?.uppercase()?.replace(" ", "")
                    ?: return@signedIn Reply.error(400, "ValidationException", "vehiclePlateNumber is required")
                if (tags.any { it.plate == plate && it.status != "INACTIVE" })
                    return@signedIn Reply.error(400, "SmartTagExistsException", "This vehicle already has a smart tag")
                val id = tags.size + 1
                val tag = Tag(id, UUID.randomUUID().toString(), "ST%08d".format(id), account.id, plate, call.string("vehicleType") ?: "CAR")
                tags += tag
                Reply.ok(listDto(tag))
            }
        }
        // The membership payment page: paying the membership fee from the account's default wallet sends the tag
        // out, waiting for activation.
        server.route("GET", "wuzz/pay/{uuid}") { call ->
            val tag = tags.firstOrNull { it.uuid == call.pathParams["uuid"] } ?: return@route notFound()
            if (tag.status == "WAITING_FOR_PAYMENT") {
                if (Instant.now().isAfter(tag.payBefore)) return@route Reply.error(400, "PaymentExpiredException", "The payment time has passed")
                if (!server.wallets.charge(tag.accountId, null, MEMBERSHIP_FEE)) return@route server.wallets.short(null)
                tag.status = "WAITING_FOR_ACTIVATION"
            }
            Reply.ok(listDto(tag))
        }
        // The gate side: a tag at the exit raises a challenge (approved at once when the tag auto-approves).
        server.route("POST", "wuzz/gate/{identifier}/exit") { call ->
            val tag = tags.firstOrNull { it.identifier == call.pathParams["identifier"] } ?: return@route notFound()
            if (tag.status != "ACTIVE") return@route Reply.error(400, "SmartTagNotActiveException", "The smart tag is not active")
            val minutes = (call.body as? Map<*, *>)?.get("parkedMinutes") as? Number
            val challenge = Challenge(UUID.randomUUID().toString(), tag, "WZ-%06d".format(challenges.size + 1),
                call.string("locationUniqueCode") ?: "GATE", Instant.now().minus((minutes?.toLong() ?: 60L), ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS))
            challenges[challenge.uuid] = challenge
            if (tag.autoApprove) challenge.approval = "ACCEPT"
            Reply.ok(mapOf("ticketUuid" to challenge.uuid, "approvalStatus" to challenge.approval,
                "membershipApprovalUrl" to server.url + "membership/v1/smart-tag-challenges/${challenge.uuid}/approval",
                "ticketApprovalUrl" to server.url + "sync-ticket/v1/smart-tag-challenges/${challenge.uuid}/approval"))
        }
    }

    /** Changes the account's tag with the Int id in the path when it is in [from]. */
    private fun change(call: Call, from: String, wrong: String, apply: (Tag) -> Unit): Reply =
        server.accounts.signedIn(call) { account ->
            val tag = tags.firstOrNull { it.accountId == account.id && it.id == call.pathParams["id"]?.toIntOrNull() }
                ?: return@signedIn notFound()
            if (tag.status != from) return@signedIn Reply.error(400, "InvalidSmartTagStatusException", wrong)
            apply(tag)
            Reply.ok()
        }

    /** The account's tag with the uuid in the path, after [apply], as GetWuzzDetailResponse. */
    private fun detail(call: Call, apply: (Tag) -> Unit): Reply =
        server.accounts.signedIn(call) { account ->
            val tag = tags.firstOrNull { it.accountId == account.id && it.uuid == call.pathParams["uuid"] } ?: return@signedIn notFound()
            apply(tag)
            Reply.ok(detailDto(tag))
        }

    /** "enable" or "disable"; enabling needs the feature's terms accepted first. */
    private fun toggle(call: Call, terms: (Tag) -> String?, set: (Tag, Boolean) -> Unit): Reply {
        val on = when (call.pathParams["action"]) { "enable" -> true; "disable" -> false; else -> null }
            ?: return Reply.error(400, "ValidationException", "action must be enable or disable")
        return server.accounts.signedIn(call) { account ->
            val tag = tags.firstOrNull { it.accountId == account.id && it.uuid == call.pathParams["uuid"] } ?: return@signedIn notFound()
            if (on && terms(tag) == null) return@signedIn Reply.error(400, "TncNotAcceptedException", "Accept the terms first")
            set(tag, on)
            Reply.ok(detailDto(tag))
        }
    }

    private fun approve(call: Call, answer: (Challenge) -> Reply): Reply =
        server.accounts.signedIn(call) { account ->
            val challenge = challenges[call.pathParams["uuid"]]?.takeIf { it.tag.accountId == account.id } ?: return@signedIn notFound()
            val status = call.string("approvalStatus")
            if (status != "ACCEPT" && status != "REJECT") return@signedIn Reply.error(400, "ValidationException", "approvalStatus must be ACCEPT or REJECT")
            if (challenge.approval != "WAITING") return@signedIn Reply.error(400, "ApprovalAlreadySubmittedException", "This exit was already ${challenge.approval.lowercase()}ed")
            challenge.approval = status
            answer(challenge)
        }

    private fun notFound() = Reply.error(404, "ResourceNotFoundException", "Smart tag not found")

    private fun listDto(tag: Tag) = mapOf(
        "smartTagIdentifier" to tag.identifier, "smartTagUuid" to tag.uuid, "vehiclePlateNumber" to tag.plate,
        "vehicleType" to tag.vehicleType, "payBefore" to tag.payBefore.toString(),
        "paymentUrl" to if (tag.status == "WAITING_FOR_PAYMENT") server.url + "wuzz/pay/" + tag.uuid else null,
        "wuzzStatus" to tag.status, "smartTagId" to tag.id
    )

    private fun detailDto(tag: Tag) = mapOf(
        "id" to tag.id, "isAutoApprove" to tag.autoApprove, "smartTagIdentifier" to tag.identifier,
        "smartTagStatus" to tag.status, "uuid" to tag.uuid, "vehiclePlateNumber" to tag.plate,
        "vehicleType" to tag.vehicleType, "smartTagType" to "STICKER", "isAutoPaySelvinor" to tag.autoPay,
        "tncAutoApprovedDate" to tag.tncAutoApprove, "tncAutoPaySelvinorDate" to tag.tncAutoPay,
        "canUpdateAutoApproveSmartTag" to (tag.status == "ACTIVE"), "canUpdateAutoPaySmartTag" to (tag.status == "ACTIVE"),
        "shippingMethod" to "COURIER", "shippingAddress" to null,
        "deliveryStatus" to if (tag.status == "WAITING_FOR_PAYMENT") null else "DELIVERED",
        "shippingReceiptNumber" to if (tag.status == "WAITING_FOR_PAYMENT") null else "RCPT" + tag.identifier,
        "estArrival" to null, "createdFrom" to "MOBILE", "smartTagId" to tag.id, "operationalHours" to "24 hours"
    )

    private fun challengeDto(c: Challenge) = mapOf(
        "approvalStatus" to c.approval, "smartTagIdentifier" to c.tag.identifier, "ticketNumber" to c.ticketNumber,
        "checkinTime" to c.checkin.toString(), "checkoutTime" to c.checkout.toString(), "vehicleType" to c.tag.vehicleType,
        "vehiclePlateNumber" to c.tag.plate, "locationUniqueCode" to c.location,
        "bottomSheetTitle" to if (c.approval == "ACCEPT") "Exit approved" else "Exit rejected",
        "bottomSheetMessage" to if (c.approval == "ACCEPT") "The gate at ${c.location} opens for ${c.tag.plate}."
            else "The gate at ${c.location} stays closed for ${c.tag.plate}."
    )

    private companion object {
        val REASONS = listOf("Vehicle sold", "Smart tag damaged", "Smart tag lost", "No longer needed")
        /** The yearly membership fee of one smart tag, in rupiah. */
        const val MEMBERSHIP_FEE = 50_000
    }
}
