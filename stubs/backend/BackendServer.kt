/*
 * Stand-in for the app's backend: the servers behind its Retrofit interfaces (AccountApi and the others), which
 * can't be had here. Written from the app's callers, its API interfaces and DTOs, not from any real server. It is
 * a plain HTTP server on this machine (the JDK's com.sun.net.httpserver) that keeps its state in memory and
 * computes every answer from the request and that state. The app reaches it when its base URL setting, the system
 * property "selvinor.backend.url", names [BackendServer.url]; tests start it in-process, main() starts it alone.
 *
 * Each API group is one file (AccountRoutes, ...): a class that takes the server and adds its endpoints to the
 * route table with [BackendServer.route] when built, and one line below [BackendServer.accounts] that builds it.
 */
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

class BackendServer(port: Int = 0) {

    /** Reads request bodies and writes replies: JSON objects as maps, arrays as lists. */
    val moshi: Moshi = Moshi.Builder().build()
    private val json = moshi.adapter(Any::class.java)

    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply)

    private val routes = mutableListOf<Route>()

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Accounts, their OTPs and sessions; the other groups find the caller's account through it. */
    val accounts = AccountRoutes(this)
    /** Parking locations, their slots and reviews, and the place search. */
    val locations = LocationRoutes(this)
    /** The signed-in user's vehicles and the vehicle form's brands, models and colours. */
    val vehicles = VehicleRoutes(this)
    /** The activity tab and the parking history (with the history PDF). */
    val activities = ActivityRoutes(this)
    /** The help centre (ZendeskApi) and the customer-service contact. */
    val help = HelpRoutes(this)
    /** The in-app inbox, transaction notifications and promotions. */
    val notifications = NotificationRoutes(this)
    /** The coupon inventory, scanning and validating coupons. */
    val coupons = CouponRoutes(this)
    /** Missions, points, rewards and referrals. */
    val loyalty = LoyaltyRoutes(this)

    /** On-street parking tickets, their fees, extensions and receipts. */
    val onStreet = OnStreetRoutes(this)
    /** The Wuzz membership: smart tags, their settings and gate exit approvals. */
    val wuzz = WuzzRoutes(this)
    /** Quick book reservations of a parking slot, their payments, check-in and out, and receipts. */
    val quickBooks = QuickBookRoutes(this)
    /** EV charging of a quick booking's slot. */
    val evCharging = EvChargingRoutes(this)
    /** Off-street gate tickets: scan or plate lookup, the fee, payment, the digital ticket, receipts and reports. */
    val tickets = TicketRoutes(this)
    val qiqo = QiqoRoutes(this)
    /** The user's e-wallets, the payment methods on offer and OVO's top-up instructions. */
    val wallets = WalletRoutes(this)
    /** The PPOB (top-up and bills) service's menu. */
    val ppob = PpobRoutes(this)

    init {
        http.createContext("/") { exchange -> answer(exchange) }
        http.executor = Executors.newCachedThreadPool()
    }

    /** The base URL the app's setting takes, with the trailing slash its relative paths resolve under. */
    val url: String
        get() = "http://${http.address.hostString}:${http.address.port}/"

    /**
     * Adds an endpoint. [path] is the interface's path, e.g. "auth/v1/accounts/mobile/unlink-oauth/{provider}";
     * a {name} segment matches any one segment and reaches the handler as a path parameter.
     */
    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    fun start(): BackendServer = apply { http.start() }

    fun stop() {
        http.stop(0)
        (http.executor as java.util.concurrent.ExecutorService).shutdown()
    }

    private fun answer(exchange: HttpExchange) {
        val reply = try {
            val segments = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            val method = exchange.requestMethod.uppercase()
            var params: Map<String, String>? = null
            val route = routes.firstOrNull { route ->
                params = if (route.method == method) match(route.segments, segments) else null
                params != null
            }
            if (route == null) {
                Reply.error(404, "NotFoundException", "No endpoint $method ${exchange.requestURI.rawPath}")
            } else {
                val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val call = Call(method, params!!, query(exchange.requestURI.rawQuery), exchange.requestHeaders,
                    if (text.isBlank()) null else if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("multipart/")) text else json.fromJson(text), exchange.remoteAddress.address.hostAddress)
                // One request at a time changes the state, so the groups need no locks of their own.
                synchronized(this) { route.handler(call) }
            }
        } catch (e: java.io.IOException) {
            // A body that is no JSON.
            Reply.error(400, "ValidationException", e.message ?: e.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            Reply.error(500, "GenericException", e.toString())
        }
        val bytes = reply.body?.let { (if (reply.contentType == Reply.JSON) json.toJson(it) else it.toString()).toByteArray() }
        if (bytes != null) exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1L)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun match(template: List<String>, segments: List<String>): Map<String, String>? {
        if (template.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        for ((part, segment) in template.zip(segments)) {
            if (part.startsWith("{") && part.endsWith("}")) params[part.substring(1, part.length - 1)] = segment
            else if (part != segment) return null
        }
        return params
    }

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val name = it.substringBefore('=')
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
}

/**
 * Starts the stand-in alone on the port that the system property "backend.port" (or the first argument) names,
 * 8080 when none does, and runs until the process is stopped.
 */
fun main(args: Array<String>) {
    val port = (args.firstOrNull() ?: System.getProperty("backend.port") ?: "8080").toInt()
    val server = BackendServer(port).start()
    println("Backend stand-in listening on ${server.url} (point the app at it with -Dselvinor.backend.url=${server.url})")
}
