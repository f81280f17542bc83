/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's AccountApi that the
 * start and signing in call, and the token refresh of the app's TokenExchanger, written from those interfaces, their
 * DTOs and their callers. Keeps the accounts, their one-time passwords and sessions in memory.
 */
package backend

import java.security.SecureRandom
import java.time.Instant
import java.util.Base64

class AccountRoutes(server: BackendServer) {

    private val accounts = linkedMapOf<String, Account>()

    /** Access token -> account; an account may hold several sessions (devices). */
    private val sessions = mutableMapOf<String, Account>()
    /** Refresh token -> the access token it was given with; it works while that session does. */
    private val refreshTokens = mutableMapOf<String, String>()
    private val random = SecureRandom()

    init {
        server.route("POST", "auth/v2/accounts/mobile/signin", ::requestOtp)
        server.route("POST", "auth/v1/authenticate", ::authenticate)
        server.route("POST", "auth/v1/refresh-token", ::refresh)
        server.route("GET", "auth/v1/accounts/mobile") { call ->
            signedIn(call) { Reply.ok(details(it, call.bearerToken)) }
        }
        server.route("POST", "auth/v1/accounts/mobile/account-token") { call ->
            signedIn(call) { account ->
                val token = call.string("notifAuthToken")
                if (token.isNullOrBlank()) return@signedIn Reply.error(400, "ValidationException", "No messaging token")
                account.messagingToken = token
                account.updatedAt = Instant.now().toString()
                Reply.ok()
            }
        }
        server.route("POST", "auth/v1/accounts/mobile/firebase-token-check") { call ->
            signedIn(call) { Reply.ok(mapOf("success" to (it.messagingToken != null))) }
        }
        server.route("POST", "auth/v1/accounts/mobile/logout") { call ->
            signedIn(call) { sessions.remove(call.bearerToken); Reply.ok() }
        }
    }

    /** The account whose access token the call carries; null when it carries none or one the server never gave. */
    fun account(call: Call): Account? = call.bearerToken?.let { sessions[it] }

    /** Answers for the caller's account, or 401, which sends the app to refresh its token or sign in again. */
    fun signedIn(call: Call, answer: (Account) -> Reply): Reply =
        account(call)?.let(answer) ?: Reply.error(401, "UnauthorizedException", "Please sign in again")

    /** The account that an access token was given to. */
    fun session(token: String): Account? = sessions[token]

    /** The one-time password last sent to [msisdn] and not used yet, as its owner reads it from the message. */
    /** Every account, for the groups that look across accounts (referrals). */
    fun all(): Collection<Account> = accounts.values

    fun lastOtp(msisdn: String): String? = accounts[msisdn.removePrefix("+")]?.otp

    /**
     * Sends a new one-time password to the number (OtpRequest: msisdn, otpType, deviceType) and answers the
     * account's details; a number never seen before opens a new account.
     */
    private fun requestOtp(call: Call): Reply {
        val msisdn = call.string("msisdn")?.removePrefix("+")
        if (msisdn == null || !msisdn.matches(PHONE)) {
            return Reply.error(400, "ValidationException", "Invalid phone number")
        }
        val now = System.currentTimeMillis()
        val account = accounts.getOrPut(msisdn) { Account(accounts.size + 1, msisdn, Instant.now().toString()) }
        if (now - account.otpSentAt > OTP_LIFETIME_MILLIS) account.otpSends = 0
        if (account.otpSends >= MAX_OTP_SENDS) {
            return Reply.error(429, "TooManyOtpException", "Too many OTP requests, please try again later")
        }
        account.otp = "%06d".format(random.nextInt(1_000_000))
        account.otpType = call.string("otpType") ?: "SMS"
        account.otpSentAt = now
        account.otpSends++
        account.otpFailures = 0
        account.deviceType = call.string("deviceType") ?: account.deviceType
        seen(account, call)
        // Stands in for the SMS or WhatsApp message to the number's owner.
        println("Backend stand-in: OTP for $msisdn by ${account.otpType}: ${account.otp}")
        return Reply.ok(details(account, null))
    }

    /**
     * Signs in with the one-time password (AuthenticateRequest): the app sends "msisdn#otp" as the username; a
     * password, when one is given, is taken as the OTP. Answers a new access and refresh token.
     */
    private fun authenticate(call: Call): Reply {
        val username = call.string("username").orEmpty()
        val otp = call.string("password")?.takeIf { it.isNotEmpty() } ?: username.substringAfter('#', "")
        val account = accounts[username.substringBefore('#').removePrefix("+")]
        val sent = account?.otp
            ?: return Reply.error(401, "ResourceInvalidException", "No OTP was requested for this number")
        if (System.currentTimeMillis() - account.otpSentAt > OTP_LIFETIME_MILLIS) {
            account.otp = null
            return Reply.error(401, "ResourceInvalidException", "The OTP has expired, please request a new one")
        }
        if (otp != sent) {
            if (++account.otpFailures < MAX_OTP_FAILURES) return Reply.error(401, "ValidationException", "Wrong OTP")
            account.otp = null
            return Reply.error(429, "TooManyOtpException", "Too many wrong OTPs, please request a new one")
        }
        account.otp = null
        account.otpSends = 0
        val code = call.string("referrerMemberId")
        val referrer = accounts.values.firstOrNull { it !== account && (it.memberId == code || it.referralCode == code) }
        val referred = account.referrer == null && referrer != null
        if (referred) account.referrer = referrer!!.memberId
        seen(account, call)
        return Reply.ok(newSession(account) + ("referralSuccessful" to referred))
    }

    /**
     * Trades a refresh token (RefreshTokenRequest: token, refreshToken) for a new pair; the old pair stops working,
     * and a session that was logged out can't be refreshed.
     */
    private fun refresh(call: Call): Reply {
        val account = call.string("refreshToken")?.let { refreshTokens.remove(it) }?.let { sessions.remove(it) }
            ?: return Reply.error(401, "UnauthorizedException", "Please sign in again")
        return Reply.ok(newSession(account))
    }

    private fun newSession(account: Account): Map<String, String> {
        val token = newToken()
        val refreshToken = newToken()
        sessions[token] = account
        refreshTokens[refreshToken] = token
        return mapOf("token" to token, "refreshToken" to refreshToken)
    }

    /** The account in the form of the app's AccountDetailsDto. */
    private fun details(account: Account, token: String?): Map<String, Any?> = mapOf(
        "id" to account.id,
        "msisdn" to account.msisdn,
        "memberId" to account.memberId,
        "referralCode" to account.referralCode,
        "fullName" to account.fullName,
        "email" to account.email,
        "birthdate" to account.birthdate,
        "status" to account.status,
        // New until the profile has a name.
        "newAccount" to (account.fullName == null),
        "otpType" to account.otpType,
        "deviceType" to account.deviceType,
        "appVersion" to account.appVersion,
        "ipAddress" to account.ipAddress,
        "createdAt" to account.createdAt,
        "updatedAt" to account.updatedAt,
        "points" to account.points,
        "loyaltyPoint" to account.points,
        "membership" to mapOf(
            "isHaveMembership" to (account.memberships > 0),
            "totalMembershipSubscribed" to account.memberships
        ),
        "notifAuthToken" to account.messagingToken,
        "token" to token
    )

    private fun seen(account: Account, call: Call) {
        account.appVersion = call.header("X-App-Version") ?: account.appVersion
        account.ipAddress = call.remoteAddress
        account.updatedAt = Instant.now().toString()
    }

    private fun newToken(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(random::nextBytes))

    private companion object {
        val PHONE = Regex("[0-9]{8,15}")
        const val OTP_LIFETIME_MILLIS = 5 * 60 * 1000L
        const val MAX_OTP_SENDS = 5
        const val MAX_OTP_FAILURES = 3
    }
}
