/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's NotificationApi (the
 * in-app inbox, the transaction notifications, the priority inbox and the promotions), written from that interface,
 * its DTOs (InboxNotificationDto, TransactionNotificationDto, GetPromotionsResponse) and their callers. Keeps each
 * account's notifications in memory; the other groups (or a test, as the backend's own events would) add them with
 * [NotificationRoutes.notify].
 */
package backend

import java.time.Instant
import java.util.UUID

class NotificationRoutes(private val server: BackendServer) {

    /** One notification as the stand-in keeps it; [toDto] gives the fields the DTOs read. */
    class Notification(val id: Int, val accountId: Int, val transaction: Boolean, val actionType: String,
                       val title: String, val content: String, val entityUuid: String?,
                       val additionalData: Map<String, Any?>?, val createdAt: String, val status: String) {
        /** Set once the priority inbox has handed it out. */
        var read = false
    }

    class Promotion(val id: Int, val notificationType: String, val title: String, val content: String,
                    val activatedAt: Instant, val expiredAt: Instant)

    private val notifications = mutableListOf<Notification>()
    val promotions = mutableListOf<Promotion>()
    private var lastId = 0

    init {
        server.route("GET", "configuration/v2/notifications/mobile/inbox") { call ->
            signedIn(call) { account -> Reply.ok(own(account, transaction = false).map(::toDto)) }
        }
        server.route("GET", "configuration/v2/notifications/mobile/transaction") { call ->
            signedIn(call) { account -> Reply.ok(own(account, transaction = true).map(::toDto)) }
        }
        // The priority inbox is the newest unread transaction notification, which the app opens by itself.
        server.route("GET", "configuration/v2/notifications/mobile/priority-inbox") { call ->
            signedIn(call) { account -> priority(own(account, transaction = true)) }
        }
        server.route("GET", "configuration/v2/notifications/mobile/priority-inbox/ticket-uuid/{ticketUuid}") { call ->
            signedIn(call) { account ->
                priority(own(account, transaction = true).filter { it.entityUuid == call.pathParams["ticketUuid"] })
            }
        }
        // Promotions that are running now, newest first.
        server.route("GET", "configuration/v1/notifications/mobile") { call ->
            signedIn(call) {
                val now = Instant.now()
                val running = promotions.filter { now >= it.activatedAt && now < it.expiredAt }.sortedByDescending { it.activatedAt }
                Reply.ok(mapOf("totalPages" to if (running.isEmpty()) 0 else 1, "totalElements" to running.size,
                    "pageElements" to running.map(::promotionDto)))
            }
        }
        // A promotion's page (its notificationUrl, which the home's promotion card opens).
        server.route("GET", "promotions/{id}") { call ->
            promotions.firstOrNull { it.id.toString() == call.pathParams["id"] }
                ?.let { Reply.page(it.title, it.content, "From ${it.activatedAt} until ${it.expiredAt}") }
                ?: Reply.error(404, "ResourceNotFoundException", "Promotion not found")
        }
    }

    /**
     * Adds a notification to [account]'s inbox or, when [transaction], to its transaction notifications; [status] is
     * the outcome of the transaction it tells of (the app opens the transaction of a SUCCESS one).
     */
    fun notify(account: Account, transaction: Boolean, actionType: String, title: String, content: String,
               entityUuid: String? = null, additionalData: Map<String, Any?>? = null, status: String = "SUCCESS"): Notification =
        Notification(++lastId, account.id, transaction, actionType, title, content, entityUuid, additionalData,
            Instant.now().toString(), status).also { notifications += it }

    private fun signedIn(call: Call, answer: (Account) -> Reply): Reply = server.accounts.signedIn(call, answer)

    /** The account's notifications of one kind, newest first. */
    private fun own(account: Account, transaction: Boolean) =
        notifications.filter { it.accountId == account.id && it.transaction == transaction }.sortedByDescending { it.id }

    /** Hands out the newest unread one and marks it read, so it is opened once; 404 when there is none. */
    private fun priority(candidates: List<Notification>): Reply {
        val next = candidates.firstOrNull { !it.read }
            ?: return Reply.error(404, "ResourceNotFoundException", "No priority notification")
        next.read = true
        return Reply.ok(mapOf("data" to toDto(next)))
    }

    private fun toDto(n: Notification): Map<String, Any?> = mapOf(
        "accountId" to n.accountId, "actionType" to n.actionType, "entityInfoType" to if (n.transaction) "TRANSACTION" else "INBOX",
        "entityNotificationType" to n.actionType, "notificationType" to n.actionType, "content" to n.content,
        "entityUuid" to n.entityUuid, "id" to n.id, "imageUrl" to null, "imageUrlLandscape" to null,
        "notificationUrl" to null, "status" to n.status, "title" to n.title, "userNotificationId" to n.id,
        "createdAt" to n.createdAt, "additionalData" to n.additionalData)

    private fun promotionDto(p: Promotion): Map<String, Any?> = mapOf(
        "id" to p.id, "createdAt" to p.activatedAt.toString(), "updatedAt" to p.activatedAt.toString(), "deletedAt" to null,
        "notificationType" to p.notificationType, "title" to p.title, "content" to p.content,
        "imageUrl" to null, "notificationUrl" to "${server.url}promotions/${p.id}", "activatedAt" to p.activatedAt.toString(),
        "expiredAt" to p.expiredAt.toString(), "imageUrlLandscape" to null)

    /** Adds a promotion that runs from [from] until [until]. */
    fun promote(notificationType: String, title: String, content: String, from: Instant, until: Instant): Promotion =
        Promotion(++lastId, notificationType, title, content, from, until).also { promotions += it }

    /** A fresh id for an entity that a notification points at. */
    fun newEntityUuid(): String = UUID.randomUUID().toString()
}
