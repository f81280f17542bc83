/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's LoyaltyApi (missions
 * and their tasks, mission history, points history, rewards bought with points, referral codes and referral
 * history), written from that interface, its DTOs (com.selvinor.loyalty_data.dto) and their callers. Keeps each
 * account's points, completed missions and redeemed rewards in memory; mission progress is counted from what the
 * account has done (verified its profile, referred friends, used coupons, redeemed rewards).
 */
package backend

import java.time.Instant
import java.time.temporal.ChronoUnit

class LoyaltyRoutes(private val server: BackendServer) {

    /** A mission: done when every task's count reaches its minimum; [points] are paid once. */
    class Mission(
        val id: Int, val title: String, val description: String, val loyaltyType: String, val points: Int,
        val timePeriod: Int, val tasks: List<Task>, val buttonAccountVerified: Boolean = false,
    )

    /** One task of a mission: [actionCategory] names what is counted. */
    class Task(val actionCategory: String, val title: String, val minimumActivities: Int)

    /** A reward: costs [price] points, gives the coupon [couponId]; at most [quota] are redeemed in all. */
    class Reward(val id: Int, val title: String, val category: String, val price: Int, val quota: Int, val couponId: Int) {
        var redeemed = 0
    }

    /** A completed mission of one account (a loyalty activity). */
    class Completion(val id: Int, val accountId: Int, val mission: Mission, val startAt: Instant, val endAt: Instant)

    /** One change of an account's points. */
    class PointsEntry(val id: Int, val accountId: Int, val amount: Int, val shortDesc: String, val type: String, val createdAt: Instant)

    private val started = Instant.now()

    val missions = listOf(
        Mission(1, "Verify your account", "Fill in your name and email, then claim your points.", "ONE_TIME", 500, 0,
            listOf(Task("VERIFY_ACCOUNT", "Complete your profile", 1)), buttonAccountVerified = true),
        Mission(2, "Invite your friends", "Three friends sign up with your referral code.", "ONE_TIME", 1500, 30,
            listOf(Task("REFERRAL", "Friends who used your code", 3))),
        Mission(3, "Smart parker", "Pay twice with a coupon and redeem one reward.", "ONE_TIME", 1000, 30,
            listOf(Task("USE_COUPON", "Pay with a coupon", 2), Task("REDEEM_REWARD", "Redeem a reward", 1))),
    )

    val rewards = listOf(
        Reward(1, "Rp5.000 parking coupon", "PARKING", 400, 100, 4),
        Reward(2, "25% EV charging coupon", "EV_CHARGING", 1200, 2, 5),
    )

    private val completions = mutableListOf<Completion>()
    private val points = mutableListOf<PointsEntry>()
    private val redemptions = mutableListOf<Pair<Int, Reward>>()
    private var lastId = 0

    init {
        server.route("GET", "loyalty/v1/loyalties/mobile") { call ->
            signedIn(call) { account ->
                settle(account)
                val filter = call.query["loyaltyType"]?.takeIf { it.isNotBlank() }
                val list = missions.filter { filter == null || filter.equals(status(account, it), true) || filter.equals(it.loyaltyType, true) }
                Reply.ok(mapOf("pageElements" to page(call, list).map { mission ->
                    mapOf("expiredAt" to expiry(mission), "iconImageUrl" to null, "id" to mission.id,
                        "loyaltyStatus" to status(account, mission), "timePeriod" to mission.timePeriod, "title" to mission.title)
                }))
            }
        }
        // Before {id}, which would match these too.
        server.route("GET", "loyalty/v1/loyalties/mobile/history") { call ->
            signedIn(call) { account ->
                val own = points.filter { it.accountId == account.id }.sortedByDescending { it.id }
                Reply.ok(mapOf("pageElements" to page(call, own).map {
                    mapOf("amount" to it.amount, "createdAt" to it.createdAt.toString(), "deletedAt" to null, "id" to it.id,
                        "refEntityType" to it.type, "shortDesc" to it.shortDesc, "updatedAt" to it.createdAt.toString())
                }))
            }
        }
        server.route("POST", "loyalty/v1/loyalties/mobile/claim-verified-account") { call ->
            signedIn(call) { account ->
                val mission = missions.first { it.buttonAccountVerified }
                when {
                    completions.any { it.accountId == account.id && it.mission === mission } ->
                        Reply.error(400, "ValidationException", "You have claimed this mission already")
                    progress(account, mission.tasks.single()) < 1 ->
                        Reply.error(400, "AccountNotVerifiedException", "Complete your name and email first")
                    else -> Reply.ok().also { complete(account, mission) }
                }
            }
        }
        server.route("GET", "loyalty/v1/loyalties/mobile/{id}") { call ->
            signedIn(call) { account ->
                settle(account)
                val mission = missions.firstOrNull { it.id.toString() == call.pathParams["id"] }
                    ?: return@signedIn Reply.error(404, "ResourceNotFoundException", "Mission not found")
                val counts = mission.tasks.map { minOf(progress(account, it), it.minimumActivities) }
                Reply.ok(mapOf(
                    "accomplishment" to mission.tasks.indices.count { counts[it] >= mission.tasks[it].minimumActivities },
                    "activatedAt" to started.toString(), "bannerImageUrl" to null,
                    "buttonAccountVerified" to (mission.buttonAccountVerified && status(account, mission) != "COMPLETED"),
                    "description" to mission.description, "expiredAt" to expiry(mission), "iconImageUrl" to null,
                    "loyaltyDetails" to mission.tasks.mapIndexed { i, task ->
                        mapOf("actionCategory" to task.actionCategory, "activityCounter" to counts[i],
                            "minimumActivities" to task.minimumActivities, "title" to task.title)
                    },
                    "loyaltyType" to mission.loyaltyType, "points" to mission.points, "timePeriod" to mission.timePeriod,
                    "title" to mission.title, "totalTask" to mission.tasks.size,
                ))
            }
        }
        server.route("GET", "loyalty/v1/loyalty-activities/mobile") { call ->
            signedIn(call) { account ->
                settle(account)
                val own = completions.filter { it.accountId == account.id }.sortedByDescending { it.id }
                Reply.ok(mapOf("pageElements" to page(call, own).map {
                    mapOf("endAt" to it.endAt.toString(), "iconImageUrl" to null, "id" to it.id, "loyaltyId" to it.mission.id,
                        "startAt" to it.startAt.toString(), "title" to it.mission.title)
                }))
            }
        }
        server.route("GET", "loyalty/v1/loyalty-activities/mobile/{id}") { call ->
            signedIn(call) { account ->
                val done = completions.firstOrNull { it.accountId == account.id && it.id.toString() == call.pathParams["id"] }
                    ?: return@signedIn Reply.error(404, "ResourceNotFoundException", "Mission history not found")
                Reply.ok(mapOf("accomplishment" to done.mission.tasks.size, "bannerImageUrl" to null,
                    "description" to done.mission.description, "iconImageUrl" to null, "points" to done.mission.points,
                    "title" to done.mission.title))
            }
        }
        server.route("GET", "loyalty/v1/rewards/mobile") { call ->
            signedIn(call) {
                val category = call.query["rewardCategory"]?.takeIf { it.isNotBlank() }?.uppercase()?.replace(' ', '_')
                Reply.ok(mapOf("pageElements" to page(call, rewards.filter { category == null || it.category == category }).map(::toDto)))
            }
        }
        server.route("GET", "loyalty/v1/rewards/mobile/{id}") { call ->
            signedIn(call) {
                rewards.firstOrNull { it.id.toString() == call.pathParams["id"] }?.let { Reply.ok(mapOf("reward" to toDto(it))) }
                    ?: Reply.error(404, "ResourceNotFoundException", "Reward not found")
            }
        }
        server.route("POST", "loyalty/v1/rewards/mobile/{id}/redeem") { call ->
            signedIn(call) { account ->
                val reward = rewards.firstOrNull { it.id.toString() == call.pathParams["id"] }
                    ?: return@signedIn Reply.error(404, "ResourceNotFoundException", "Reward not found")
                when {
                    reward.redeemed >= reward.quota -> Reply.error(400, "QuotaExceededException", "This reward has run out")
                    account.points < reward.price -> Reply.error(400, "InsufficientPointsException", "You don't have enough points")
                    else -> {
                        reward.redeemed++
                        redemptions += account.id to reward
                        earn(account, -reward.price, "Redeemed ${reward.title}", "REWARD")
                        server.coupons.claim(account.id, server.coupons.coupons.first { it.id == reward.couponId })
                        Reply.ok()
                    }
                }
            }
        }
        server.route("GET", "loyalty/v1/referrals/mobile/history") { call ->
            signedIn(call) { account ->
                val referred = server.accounts.all().filter { it.referrer == account.memberId }.sortedByDescending { it.id }
                Reply.ok(mapOf("totalPages" to (referred.size + pageSize(call) - 1) / pageSize(call), "totalElements" to referred.size,
                    "pageElements" to page(call, referred).map {
                        mapOf("referralType" to "REFERRED", "accountName" to (it.fullName ?: it.memberId),
                            "msisdn" to it.msisdn, "createdAt" to Instant.parse(it.createdAt).truncatedTo(ChronoUnit.SECONDS).toString())
                    }))
            }
        }
        server.route("POST", "auth/v2/accounts/mobile/referrals/redeem-code") { call ->
            signedIn(call) { account ->
                val code = call.string("referralCode")?.trim()
                val referrer = server.accounts.all().firstOrNull { it.referralCode.equals(code, true) || it.memberId.equals(code, true) }
                when {
                    // The titles are those MissionRepository.submitReferral tells apart.
                    referrer == null -> Reply.error(400, "ReferralInvalidCodeException", "This referral code is not valid")
                    referrer === account -> Reply.error(400, "ReferralInvalidCodeException", "You can't use your own referral code")
                    account.referrer != null -> Reply.error(400, "ReferralAccountAlreadyExistException", "Your account has been referred already")
                    else -> {
                        account.referrer = referrer.memberId
                        earn(account, REFERRAL_POINTS, "Referral code of ${referrer.memberId}", "REFERRAL")
                        earn(referrer, REFERRAL_POINTS, "Your friend ${account.memberId} joined", "REFERRAL")
                        Reply.ok()
                    }
                }
            }
        }
    }

    private fun signedIn(call: Call, answer: (Account) -> Reply): Reply = server.accounts.signedIn(call, answer)

    /** How far the account is in [task], counted from what it has done. */
    private fun progress(account: Account, task: Task): Int = when (task.actionCategory) {
        "VERIFY_ACCOUNT" -> if (!account.fullName.isNullOrBlank() && !account.email.isNullOrBlank()) 1 else 0
        "REFERRAL" -> server.accounts.all().count { it.referrer == account.memberId }
        "USE_COUPON" -> server.coupons.usedBy(account.id)
        "REDEEM_REWARD" -> redemptions.count { it.first == account.id }
        else -> 0
    }

    private fun status(account: Account, mission: Mission): String =
        if (completions.any { it.accountId == account.id && it.mission === mission }) "COMPLETED" else "IN_PROGRESS"

    /** Completes the account's missions whose tasks are all done (not those claimed by a button) and pays them. */
    private fun settle(account: Account) {
        missions.filter { !it.buttonAccountVerified && status(account, it) != "COMPLETED" }
            .filter { mission -> mission.tasks.all { progress(account, it) >= it.minimumActivities } }
            .forEach { complete(account, it) }
    }

    private fun complete(account: Account, mission: Mission) {
        completions += Completion(++lastId, account.id, mission, started, Instant.now())
        earn(account, mission.points, "Mission: ${mission.title}", "LOYALTY")
    }

    private fun earn(account: Account, amount: Int, description: String, type: String) {
        account.points += amount
        points += PointsEntry(++lastId, account.id, amount, description, type, Instant.now())
    }

    private fun expiry(mission: Mission): String? =
        if (mission.timePeriod == 0) null else started.plus(mission.timePeriod.toLong(), ChronoUnit.DAYS).toString()

    private fun pageSize(call: Call): Int = call.query["r"]?.toIntOrNull()?.takeIf { it > 0 } ?: PAGE_SIZE

    /** Page "p" (from 0) of "r" elements. */
    private fun <T> page(call: Call, list: List<T>): List<T> =
        list.drop((call.query["p"]?.toIntOrNull() ?: 0) * pageSize(call)).take(pageSize(call))

    /** The reward as RewardDto reads it. */
    private fun toDto(reward: Reward): Map<String, Any?> = mapOf(
        "about" to "Redeem ${reward.price} points for a ${reward.title}.", "activatedAt" to started.toString(),
        "active" to (reward.redeemed < reward.quota), "couponId" to reward.couponId,
        "expiredAt" to server.coupons.coupons.first { it.id == reward.couponId }.expiredAt.toString(),
        "howToUse" to "The coupon goes to My Coupons; pick it when you pay.", "id" to reward.id, "quota" to reward.quota,
        "redemptionQuantity" to reward.redeemed, "rewardBannerUrl" to null, "rewardCategory" to reward.category,
        "rewardCode" to "RW%04d".format(reward.id), "rewardIconUrl" to null, "rewardPrice" to reward.price,
        "termsAndConditions" to "One coupon a redemption; points are not refunded.", "title" to reward.title,
        "validityPeriod" to server.coupons.coupons.first { it.id == reward.couponId }.validDays.toInt(),
    )

    private companion object {
        const val PAGE_SIZE = 10
        const val REFERRAL_POINTS = 200
    }
}
