/*
 * Part of the stand-in for the app's backend (see BackendServer): the help centre behind the app's ZendeskApi
 * (sections, their articles, votes, help-centre users, attachment uploads and complaint tickets) and the
 * customer-service contact of its CustomerServiceApi, written from those interfaces, their DTOs
 * (SectionZendeskDto, ArticleZendeskDto, ZendeskVotesRequest, ZendeskUser, AttachmentUpload,
 * ZendeskRequestFaq.Ticket, GetCustomerServiceResponse) and their callers. Not the real help-centre service: it keeps
 * the help centre's sections and articles, its users, uploads and tickets in memory.
 */
package backend

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

class HelpRoutes(private val server: BackendServer) {

    class Section(val id: Long, val name: String, val description: String, val position: Int, val createdAt: String)

    class Article(val id: Long, val sectionId: Long, val title: String, val body: String, val position: Int,
                  val promoted: Boolean, val createdAt: String) {
        var updatedAt: String = createdAt
        /** The help-centre user id of each voter -> +1 (up) or -1 (down); one vote a user. */
        val votes = linkedMapOf<String, Int>()
    }

    class User(val id: Long, val externalId: String?, var name: String?)

    class Upload(val token: String, val filename: String, val size: Int, val expiresAt: Instant)

    class Ticket(val id: Long, val requester: String, val subject: String, val body: String, val uploads: List<Upload>)

    val sections = mutableListOf<Section>()
    val articles = mutableListOf<Article>()
    private val users = mutableListOf<User>()
    private val uploads = mutableMapOf<String, Upload>()
    val tickets = mutableListOf<Ticket>()
    private var lastId = 360_000_000L

    /** The contact that the help screen's contact options show (GetCustomerServiceResponse). */
    var customerService = mapOf("email" to "help@selvinor.example", "name" to "Selvinor Care", "phoneNumber" to "+62215550100")

    init {
        seed()
        server.route("GET", "v2/help_center/id/sections.json") {
            // Both help-centre lists reply with every item in one page and carry no paging fields;
            // the Zendesk Help Center API pages its lists and adds page, per_page, count and
            // next_page to the reply.
            Reply.ok(mapOf("sections" to sections.sortedBy { it.position }.map(::sectionDto)))
        }
        server.route("GET", "v2/help_center/id/sections/{section_id}/articles.json") { call ->
            val id = call.pathParams["section_id"]?.toLongOrNull()
            if (sections.none { it.id == id }) return@route Reply.error(404, "RecordNotFound", "Section not found")
            val own = articles.filter { it.sectionId == id }
            // Only sort_by is read and each sort has a fixed direction; the Zendesk API also takes
            // sort_order (asc or desc), which this stub ignores.
            val sorted = when (call.query["sort_by"]) {
                "title" -> own.sortedBy { it.title }
                "created_at" -> own.sortedBy { it.createdAt }
                "updated_at" -> own.sortedByDescending { it.updatedAt }
                else -> own.sortedBy { it.position }
            }
            Reply.ok(mapOf("articles" to sorted.map(::articleDto)))
        }
        // The last segment is "up.json" or "down.json" (the route table matches whole segments).
        server.route("POST", "v2/help_center/id/articles/{article_id}/{type_votes}") { call ->
            authorized(call) {
                val article = articles.firstOrNull { it.id == call.pathParams["article_id"]?.toLongOrNull() }
                    ?: return@authorized Reply.error(404, "RecordNotFound", "Article not found")
                val value = when (call.pathParams["type_votes"]?.removeSuffix(".json")) { "up" -> 1; "down" -> -1; else -> 0 }
                if (value == 0) return@authorized Reply.error(400, "InvalidVote", "A vote is up or down")
                val voter = ((call.body as? Map<*, *>)?.get("vote") as? Map<*, *>)?.get("user_id")?.toString()
                if (voter.isNullOrBlank()) return@authorized Reply.error(400, "RecordInvalid", "The vote names no user")
                // A user's second vote replaces the first.
                article.votes[voter] = value
                Reply(200, mapOf("vote" to mapOf("user_id" to voter, "value" to value, "item_id" to article.id)))
            }
        }
        server.route("POST", "v2/users/create_or_update.json") { call ->
            authorized(call) {
                val body = (call.body as? Map<*, *>)?.get("user") as? Map<*, *>
                val externalId = body?.get("external_id")?.toString()
                val name = body?.get("name")?.toString()
                if (name.isNullOrBlank()) return@authorized Reply.error(400, "RecordInvalid", "The user needs a name")
                // An existing user is matched only by external_id, and a request without one
                // always makes a new user; Zendesk's create_or_update also matches an existing
                // user by email.
                val user = users.firstOrNull { externalId != null && it.externalId == externalId }
                    ?: User(++lastId, externalId, name).also { users += it }
                user.name = name
                // The user id is sent as a string here, while Zendesk sends user ids as JSON
                // numbers.
                Reply.ok(mapOf("user" to mapOf("id" to user.id.toString(), "name" to user.name, "external_id" to user.externalId)))
            }
        }
        server.route("POST", "v2/uploads.json") { call ->
            val filename = call.query["filename"]
            val content = call.body as? String
            if (filename.isNullOrBlank() || content == null) return@route Reply.error(400, "RecordInvalid", "No file")
            // The multipart body holds one part; its content is what follows the part's headers.
            val data = content.substringAfter("\r\n\r\n").substringBeforeLast("\r\n--")
            val upload = Upload(UUID.randomUUID().toString().replace("-", ""), filename, data.length,
                Instant.now().plus(3, ChronoUnit.DAYS))
            uploads[upload.token] = upload
            Reply(201, mapOf("upload" to mapOf("token" to upload.token, "expires_at" to upload.expiresAt.toString())))
        }
        server.route("POST", "v2/tickets.json") { call ->
            authorized(call) {
                val ticket = (call.body as? Map<*, *>)?.get("ticket") as? Map<*, *>
                val requester = (ticket?.get("requester") as? Map<*, *>)?.get("name")?.toString()
                val subject = ticket?.get("subject")?.toString()
                val comment = ticket?.get("comment") as? Map<*, *>
                val body = comment?.get("body")?.toString()
                // A ticket without a requester name or a subject is refused here; Zendesk needs
                // only the comment, since the subject is optional and the requester defaults to
                // the authenticated user.
                if (requester.isNullOrBlank() || subject.isNullOrBlank() || body.isNullOrBlank()) {
                    return@authorized Reply.error(422, "RecordInvalid", "A ticket needs a requester, a subject and a comment")
                }
                val tokens = (comment["uploads"] as? List<*>).orEmpty().map { it.toString() }
                val attached = tokens.map { token ->
                    uploads[token]?.takeIf { it.expiresAt.isAfter(Instant.now()) }
                        ?: return@authorized Reply.error(422, "RecordInvalid", "Unknown upload $token")
                }
                // An upload goes with one ticket only.
                tokens.forEach { uploads.remove(it) }
                // Any non-blank Authorization header passes the check above, whereas Zendesk
                // verifies the credentials and answers 401 to ones it can't authenticate.
                val created = Ticket(++lastId, requester, subject, body, attached).also { tickets += it }
                Reply(201, mapOf("ticket" to mapOf("id" to created.id, "subject" to subject, "status" to "new")))
            }
        }
        server.route("GET", "auth/v1/core-users/cs/info") { call ->
            server.accounts.signedIn(call) { Reply.ok(customerService) }
        }
    }

    /** Help-centre calls that change something carry an Authorization header; others get 401. */
    private fun authorized(call: Call, answer: () -> Reply): Reply =
        if (call.header("authorization").isNullOrBlank()) Reply.error(401, "Unauthorized", "Couldn't authenticate you")
        else answer()

    private fun sectionDto(section: Section): Map<String, Any?> = mapOf(
        "id" to section.id, "url" to "${server.url}v2/help_center/id/sections/${section.id}.json",
        "html_url" to "${server.url}hc/sections/${section.id}", "category_id" to 1L, "position" to section.position,
        "sorting" to "manual", "created_at" to section.createdAt, "updated_at" to section.createdAt,
        "name" to section.name, "description" to section.description, "locale" to "id", "source_locale" to "id",
        "outdated" to false, "parent_section_id" to null, "theme_template" to "section_page")

    private fun articleDto(article: Article): Map<String, Any?> = mapOf(
        "author_id" to 1L, "body" to article.body, "comments_disabled" to true, "created_at" to article.createdAt,
        "draft" to false, "edited_at" to article.updatedAt,
        "html_url" to "${server.url}hc/articles/${article.id}", "id" to article.id, "locale" to "id",
        "name" to article.title, "outdated" to false, "outdated_locales" to emptyList<String>(),
        "permission_group_id" to 1, "position" to article.position, "promoted" to article.promoted,
        "section_id" to article.sectionId, "source_locale" to "id", "title" to article.title,
        "updated_at" to article.updatedAt, "url" to "${server.url}v2/help_center/id/articles/${article.id}.json",
        "user_segment_id" to null, "vote_count" to article.votes.size, "vote_sum" to article.votes.values.sum())

    /** The help centre's starting content: a few sections, each with its articles. */
    private fun seed() {
        val now = Instant.now().toString()
        fun section(name: String, description: String, vararg items: Pair<String, String>) {
            val section = Section(++lastId, name, description, sections.size, now).also { sections += it }
            items.forEachIndexed { i, (title, body) ->
                articles += Article(++lastId, section.id, title, "<p>$body</p>", i, i == 0, now)
            }
        }
        section("Parking", "Entering and leaving car parks",
            "How do I enter a car park with the app?" to "Open the QR code on the home screen and hold it to the gate reader.",
            "My ticket was not found at the exit" to "Show the ticket number to the officer or scan the ticket again.")
        section("Payment", "Paying for parking and top-ups",
            "Which payment methods can I use?" to "Link an e-wallet or add a card under Payment methods.",
            "I was charged twice" to "Send a complaint with the receipt attached; the second charge is refunded.")
        section("Account", "Signing in and your profile",
            "How do I change my phone number?" to "Contact customer service with your old and new numbers.")
    }
}
