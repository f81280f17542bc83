/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's ActivityApi (the
 * activity tab: what the user has going on) and HistoryApi (finished activities, and the history PDF sent by
 * e-mail), written from those interfaces, their DTOs (ActivityDto, GetActivityResponse, HistoryDto,
 * GetHistoryResponse, DownloadHistoryRequest) and their callers. Keeps each account's activities in memory; the
 * groups that start and end them report them through [report] and [finish]: a gate ticket once claimed (TicketRoutes)
 * until paid, a booking once paid (QuickBookRoutes) until checked out or cancelled, an on-street ticket once paid
 * (OnStreetRoutes) until ended or expired. A parking that ends at a location opens a review there to rate.
 */
package backend

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeParseException

class ActivityRoutes(private val server: BackendServer) {

    /** One activity: a parking ticket, a booking, ... identified by its entity type and identifier. */
    class Activity(val accountId: Int, val entityType: String, val identifier: String, val locationName: String?) {
        val checkinTime: String = Instant.now().toString()
        var checkoutTime: String? = null
        var status: String = "ACTIVE"
        var updatedAt: String = checkinTime
        var totalFee: Int? = null
        var createdFrom: String? = "MOBILE"
        /** The review opened for the finished parking (LocationRoutes.openReview); the history asks for its rating. */
        var reviewId: Int? = null
    }

    /** A history PDF the stand-in was asked to send: to whom and for which days. */
    class SentHistory(val accountId: Int, val email: String, val startDate: LocalDate, val endDate: LocalDate, val count: Int)

    private val activities = mutableListOf<Activity>()
    val sentHistories = mutableListOf<SentHistory>()

    init {
        server.route("GET", "ticket/v9/activity") { call -> signedIn(call) { page(call, ongoing(it.id)) { a -> activityDto(a) } } }
        server.route("GET", "ticket/v9/activity/homepage") { call ->
            signedIn(call) { page(call, ongoing(it.id)) { a -> activityDto(a) } }
        }
        server.route("GET", "ticket/v9/activity/history") { call -> signedIn(call) { page(call, finished(it.id)) { a -> historyDto(a) } } }
        server.route("POST", "ticket/v1/activity/mobile/history/download-pdf") { call -> signedIn(call) { downloadPdf(call, it) } }
    }

    /** Records an activity that another group started for the account; it shows in the activity tab until [finish]. */
    fun start(accountId: Int, entityType: String, identifier: String, locationName: String?): Activity =
        Activity(accountId, entityType, identifier, locationName).also { activities += it }

    /** Ends the activity: it leaves the activity tab and shows in the history with its fee (and [reviewId], to rate). */
    fun finish(activity: Activity, status: String, totalFee: Int?, reviewId: Int? = null) {
        activity.reviewId = reviewId
        activity.status = status
        activity.totalFee = totalFee
        activity.checkoutTime = Instant.now().toString()
        activity.updatedAt = activity.checkoutTime!!
    }

    /**
     * Records the activity of [identifier] (a ticket the account claimed, ...) in [status] unless it is recorded
     * already; an UNPAID one has no receipt to show yet.
     */
    fun report(accountId: Int, entityType: String, identifier: String, locationName: String?, status: String = "ACTIVE") {
        if (activities.none { it.identifier == identifier }) start(accountId, entityType, identifier, locationName).status = status
    }

    /** Ends the ongoing activity of [identifier], if it was reported; a parking at [locationId] gets a review to rate. */
    fun finish(identifier: String, status: String, totalFee: Int?, locationId: Int?) {
        val activity = activities.firstOrNull { it.identifier == identifier && it.checkoutTime == null } ?: return
        val member = server.accounts.all().firstOrNull { it.id == activity.accountId }
        finish(activity, status, totalFee, locationId?.let { server.locations.openReview(it, member?.fullName ?: member?.memberId.orEmpty()) })
    }

    /** The review opened when the parking of [identifier] ended; null while it is ongoing or ended elsewhere. */
    fun reviewOf(identifier: String): Int? = activities.lastOrNull { it.identifier == identifier }?.reviewId

    private fun signedIn(call: Call, answer: (Account) -> Reply): Reply = server.accounts.signedIn(call, answer)

    /** Newest first. */
    private fun ongoing(accountId: Int) = activities.filter { it.accountId == accountId && it.checkoutTime == null }.asReversed()

    private fun finished(accountId: Int) =
        activities.filter { it.accountId == accountId && it.checkoutTime != null }.sortedByDescending { it.checkoutTime }

    /** One page of [items]: page "p" (from 0) of "r" rows (10 when absent), with the total count. */
    private fun page(call: Call, items: List<Activity>, dto: (Activity) -> Map<String, Any?>): Reply {
        val page = call.query["p"]?.toIntOrNull() ?: 0
        val rows = call.query["r"]?.toIntOrNull() ?: 10
        if (page < 0 || rows <= 0) return Reply.error(400, "ValidationException", "Invalid page")
        val from = (page.toLong() * rows).coerceAtMost(items.size.toLong()).toInt()
        val to = (from + rows).coerceAtMost(items.size)
        return Reply.ok(mapOf("data" to items.subList(from, to).map(dto), "totalElements" to items.size))
    }

    /** The app opens an activity's screen (or receipt) by its action type: the ticket kind, QUICKBOOK or TICKET_ON_STREET. */
    fun actionType(entityType: String): String = when (entityType) {
        "TICKET" -> "TICKET_RFID"
        "QUICK_BOOK" -> "QUICKBOOK"
        "ON_STREET" -> "TICKET_ON_STREET"
        else -> entityType
    }

    private fun activityDto(a: Activity): Map<String, Any?> = mapOf(
        "actionType" to actionType(a.entityType),
        "buttonLabel" to when (a.entityType) {
            "TICKET", "TICKET_QIQO" -> "Pay parking"
            "QUICK_BOOK" -> "See booking"
            "ON_STREET" -> "See parking session"
            else -> "See details"
        },
        "checkinTime" to a.checkinTime,
        "checkoutTime" to a.checkoutTime,
        "entityType" to a.entityType,
        "identifier" to a.identifier,
        "locationName" to a.locationName,
        "leftContent" to a.locationName,
        "rightContent" to a.status,
        "status" to a.status,
        "title" to a.locationName,
        // At an operator's location the card offers directions to it.
        "toggleAction" to server.locations.position(a.locationName)?.let { (latitude, longitude) ->
            mapOf("type" to "DIRECTION", "label" to a.locationName, "latitude" to latitude.toString(), "longitude" to longitude.toString())
        },
        "updatedAt" to a.updatedAt,
        "createdFrom" to a.createdFrom
    )

    private fun historyDto(a: Activity): Map<String, Any?> = mapOf(
        "actionType" to actionType(a.entityType),
        "checkinTime" to a.checkinTime,
        "checkoutTime" to a.checkoutTime,
        "description" to a.locationName,
        "entityType" to a.entityType,
        "identifier" to a.identifier,
        "locationName" to a.locationName,
        "rating" to a.reviewId?.let { server.locations.reviewRating(it) },
        "reviewId" to a.reviewId,
        "status" to a.status,
        "totalFee" to a.totalFee,
        "createdFrom" to a.createdFrom
    )

    /**
     * Sends the history of the days from startDate to endDate (dates "yyyy-MM-dd", the range at most
     * [MAX_DAYS] days and not in the future) to the e-mail address as a PDF; the stand-in keeps the request in
     * [sentHistories] in place of the mail.
     */
    private fun downloadPdf(call: Call, account: Account): Reply {
        val email = call.string("email")
        if (email == null || !email.matches(EMAIL)) return Reply.error(400, "ValidationException", "Invalid e-mail address")
        val start: LocalDate
        val end: LocalDate
        try {
            start = LocalDate.parse(call.string("startDate")?.take(10) ?: "")
            end = LocalDate.parse(call.string("endDate")?.take(10) ?: "")
        } catch (e: DateTimeParseException) {
            return Reply.error(400, "ValidationException", "Invalid date")
        }
        if (end.isBefore(start) || end.isAfter(LocalDate.now(ZoneOffset.UTC)) || start.plusDays(MAX_DAYS).isBefore(end)) {
            return Reply.error(400, "ValidationException", "Invalid date range")
        }
        val count = finished(account.id).count {
            val day = Instant.parse(it.checkoutTime).atZone(ZoneOffset.UTC).toLocalDate()
            !day.isBefore(start) && !day.isAfter(end)
        }
        sentHistories += SentHistory(account.id, email, start, end, count)
        return Reply.ok()
    }

    private companion object {
        const val MAX_DAYS = 90L
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
