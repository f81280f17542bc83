/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's CouponApi (the
 * signed-in user's coupon inventory, scanning a coupon's code to claim it, and validating a coupon for a payment),
 * written from that interface, its DTOs (CouponDto, ScanCouponRequest, ValidateCouponRequest, GetCouponListResponse)
 * and their callers. Keeps the coupons each account has claimed, and how often each was used, in memory; serves
 * each claimed coupon's page (its couponUrl).
 */
package backend

import java.time.Instant
import java.time.temporal.ChronoUnit

class CouponRoutes(private val server: BackendServer) {

    /** A coupon that can be claimed: by scanning its [code], or (source "REWARD") by redeeming a loyalty reward. */
    class Coupon(
        val id: Int, val code: String, val title: String, val category: String, val discountType: String,
        val discountAmount: Int, val maximumDiscount: Int?, val maximumRedeem: Int, val validDays: Long,
        val source: String, val activatedAt: Instant, val expiredAt: Instant,
    )

    /** One coupon in one account's inventory; [used] counts the payments it was used for (validated or paid), [entities] names them. */
    class Claimed(val id: Int, val accountId: Int, val coupon: Coupon, val claimedAt: Instant) {
        var used = 0
        val entities = mutableSetOf<String>()
        val expiresAt: Instant get() = minOf(coupon.expiredAt, claimedAt.plus(coupon.validDays, ChronoUnit.DAYS))
    }

    private val started = Instant.now()

    /** The coupons on offer; their dates count from the server's start, one has run out already. */
    val coupons = listOf(
        Coupon(1, "PARKIR10", "Rp10.000 off parking", "PARKING", "AMOUNT", 10000, null, 1, 30, "SCAN",
            started.minus(1, ChronoUnit.DAYS), started.plus(60, ChronoUnit.DAYS)),
        Coupon(2, "HEMAT20", "20% off parking", "PARKING", "PERCENTAGE", 20, 15000, 3, 30, "SCAN",
            started.minus(1, ChronoUnit.DAYS), started.plus(60, ChronoUnit.DAYS)),
        Coupon(3, "LAMA50", "50% off parking", "PARKING", "PERCENTAGE", 50, 20000, 1, 30, "SCAN",
            started.minus(60, ChronoUnit.DAYS), started.minus(1, ChronoUnit.DAYS)),
        Coupon(4, "RWD-PARK5", "Rp5.000 off parking", "PARKING", "AMOUNT", 5000, null, 1, 14, "REWARD",
            started.minus(1, ChronoUnit.DAYS), started.plus(90, ChronoUnit.DAYS)),
        Coupon(5, "RWD-EV25", "25% off EV charging", "EV_CHARGING", "PERCENTAGE", 25, 25000, 1, 14, "REWARD",
            started.minus(1, ChronoUnit.DAYS), started.plus(90, ChronoUnit.DAYS)),
    )

    private val claimed = mutableListOf<Claimed>()
    private var lastId = 0

    init {
        server.route("GET", "coupon/v2/coupons/mobile/inventory") { call ->
            signedIn(call) { account ->
                // The pickers send the typed part of a code; the loyalty hub sends a category ("Parking").
                val code = call.query["couponCode"]?.takeIf { it.isNotBlank() }
                val now = Instant.now()
                val usable = claimed.filter {
                    it.accountId == account.id && it.used < it.coupon.maximumRedeem && it.expiresAt.isAfter(now) &&
                        (code == null || it.coupon.code.contains(code, ignoreCase = true) || it.coupon.category.equals(code, ignoreCase = true))
                }.sortedBy { it.expiresAt }
                val page = call.query["p"]?.toIntOrNull() ?: 0
                Reply.ok(mapOf("pageElements" to usable.drop(page * PAGE_SIZE).take(PAGE_SIZE).map(::toDto)))
            }
        }
        server.route("POST", "coupon/v3/coupons/mobile/scan") { call ->
            signedIn(call) { account ->
                val coupon = coupons.firstOrNull { it.source == "SCAN" && it.code.equals(call.string("couponCode")?.trim(), ignoreCase = true) }
                    ?: return@signedIn Reply.error(404, "CouponNotFoundException", "This coupon code is not valid")
                if (!coupon.expiredAt.isAfter(Instant.now())) {
                    return@signedIn Reply.error(400, "CouponExpiredException", "This coupon has expired")
                }
                // Scanning a coupon the account holds already gives that one back.
                val held = claimed.firstOrNull { it.accountId == account.id && it.coupon === coupon }
                Reply.ok(toDto(held ?: claim(account.id, coupon)))
            }
        }
        server.route("POST", "coupon/v3/coupons/mobile/validate") { call ->
            signedIn(call) { account ->
                val accountCouponId = (call.body as? Map<*, *>)?.get("couponAccountId")?.let { (it as? Number)?.toInt() }
                validate(account.id, accountCouponId, call.string("couponCode"), call.string("entityUuid"))
            }
        }
        // The coupon's page (its couponUrl, which the coupon details screens open): the coupon as its holder has it.
        server.route("GET", "coupons/{id}") { call ->
            val held = claimed.firstOrNull { it.id == call.pathParams["id"]?.toIntOrNull() }
                ?: return@route Reply.error(404, "CouponNotFoundException", "This coupon is not in your inventory")
            val dto = toDto(held)
            Reply.page(held.coupon.title, "Code: ${held.coupon.code}", dto["terms"].toString(),
                "${dto["quantity"]} use(s) left, valid until ${held.expiresAt}")
        }
    }

    /**
     * A payment of [entityUuid] with the account's coupon [code]: null when the coupon was validated for that payment,
     * else as the validation answers, using the coupon: the coupon, or why it is refused.
     */
    fun redeem(accountId: Int, code: String, entityUuid: String): Reply? =
        if (claimed.any { it.accountId == accountId && it.coupon.code.equals(code, ignoreCase = true) && entityUuid in it.entities }) null
        else validate(accountId, null, code, entityUuid)

    /**
     * Uses the account's coupon (the one with [accountCouponId], else the one with [code]) for the payment of
     * [entityUuid]: the coupon, or why it is refused.
     */
    private fun validate(accountId: Int, accountCouponId: Int?, code: String?, entityUuid: String?): Reply {
        val held = claimed.firstOrNull {
            it.accountId == accountId && (it.id == accountCouponId || (accountCouponId == null && it.coupon.code.equals(code, ignoreCase = true)))
        } ?: return Reply.error(404, "CouponNotFoundException", "This coupon is not in your inventory")
        val now = Instant.now()
        return when {
            !held.expiresAt.isAfter(now) -> Reply.error(400, "CouponExpiredException", "This coupon has expired")
            held.coupon.activatedAt.isAfter(now) -> Reply.error(400, "CouponInvalidException", "This coupon is not active yet")
            held.used >= held.coupon.maximumRedeem -> Reply.error(400, "CouponRedeemedException", "This coupon has been used up")
            else -> {
                held.used++
                entityUuid?.let { held.entities += it }
                Reply.ok(toDto(held))
            }
        }
    }

    /** Puts [coupon] in the account's inventory (a redeemed reward does this too). */
    fun claim(accountId: Int, coupon: Coupon): Claimed =
        Claimed(++lastId, accountId, coupon, Instant.now()).also { claimed += it }

    /** How many payments the account has used a coupon for. */
    fun usedBy(accountId: Int): Int = claimed.filter { it.accountId == accountId }.sumOf { it.used }

    private fun signedIn(call: Call, answer: (Account) -> Reply): Reply = server.accounts.signedIn(call, answer)

    /** The claimed coupon as CouponDto reads it. */
    private fun toDto(held: Claimed): Map<String, Any?> {
        val coupon = held.coupon
        val unit = if (coupon.discountType == "PERCENTAGE") "${coupon.discountAmount}%" else "Rp${coupon.discountAmount}"
        return mapOf(
            "couponId" to coupon.id,
            "couponAccountId" to held.id,
            "title" to coupon.title,
            "couponCategory" to coupon.category,
            "couponCode" to coupon.code,
            "discountType" to coupon.discountType,
            "discountAmount" to coupon.discountAmount,
            "activatedAt" to coupon.activatedAt.toString(),
            "expiredAt" to held.expiresAt.toString(),
            "terms" to "$unit off ${coupon.category.lowercase().replace('_', ' ')}" +
                (coupon.maximumDiscount?.let { ", at most Rp$it" } ?: "") + ", usable ${coupon.maximumRedeem} time(s).",
            "quantity" to coupon.maximumRedeem - held.used,
            "redemptionQuantity" to held.used,
            "intervalDay" to coupon.validDays.toInt(),
            "maximumDiscount" to coupon.maximumDiscount,
            "maximumRedeem" to coupon.maximumRedeem,
            "pointsValue" to null,
            "imageUrl" to null,
            // The address of the coupon's page, which the coupon details screens open.
            "couponUrl" to "${server.url}coupons/${held.id}",
            "couponSource" to coupon.source,
            "couponInfo" to null,
        )
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
