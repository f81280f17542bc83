/*
 * Part of the stand-in for the app's backend (see BackendServer): the endpoints of the app's AccountApi (signing in
 * by OTP or through a sign-in provider, the profile, its language, email and phone changes, deleting the account)
 * and the token refresh of the app's TokenExchanger, written from those interfaces, their DTOs and their callers.
 * Keeps the accounts, their one-time passwords, provider links and sessions in memory.
 */
package backend

import java.security.SecureRandom
import java.time.Instant
import java.util.Base64

class AccountRoutes(private val server: BackendServer) {

    private val accounts = linkedMapOf<String, Account>()

    /** Access token -> account; an account may hold several sessions (devices). */
    private val sessions = mutableMapOf<String, Account>()
    /** Refresh token -> the access token it was given with; it works while that session does. */
    private val refreshTokens = mutableMapOf<String, String>()
    /** Provider sign-ins of no account yet, by the key the app hands back with the phone number to link them to. */
    private val pendingLinks = mutableMapOf<String, Account.Link>()
    private var lastId = 0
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
        // A one-time token the web services (PPOB, membership) take in their address.
        server.route("POST", "auth/v1/accounts/mobile/generate-single-use-token") { call ->
            signedIn(call) { Reply.ok(mapOf("singleUseToken" to newToken())) }
        }
        // The Wuzz QR-out terms: accepted once, their date answered (and shown on the member's tickets from then on).
        server.route("POST", "auth/v1/accounts/mobile/accept-tnc-qr-out") { call ->
            signedIn(call) { account ->
                val date = account.qrOutTncDate ?: java.time.LocalDateTime.now().withNano(0).toString()
                account.qrOutTncDate = date
                Reply.ok(mapOf("termAndConditionQrOutDate" to date))
            }
        }
        server.route("PUT", "auth/v1/accounts/mobile", ::editProfile)
        server.route("POST", "auth/v1/accounts/mobile/phone/verify", ::verifyPhone)
        server.route("GET", "auth/v1/accounts/email/confirm/{code}", ::confirmEmail)
        server.route("GET", "auth/v1/accounts/mobile/is-active-email-request") { call ->
            signedIn(call) {
                Reply.ok(mapOf("requestedEmail" to it.requestedEmail, "isActiveEmailRequest" to (it.requestedEmail != null),
                    // A change of an email the account already has, rather than its first one.
                    "isResetEmail" to (it.requestedEmail != null && it.email != null)))
            }
        }
        server.route("POST", "auth/v1/accounts/mobile/set-account-language") { call ->
            signedIn(call) { account ->
                val language = call.header("Accept-Language")?.substringBefore(',')?.substringBefore(';')?.trim()
                if (language.isNullOrEmpty()) return@signedIn Reply.error(400, "ValidationException", "No language")
                account.language = language
                Reply.ok()
            }
        }
        server.route("GET", "auth/v1/accounts/mobile/delete-categories") { call ->
            val indonesian = (call.header("Accept-Language") ?: account(call)?.language).orEmpty().startsWith("in")
            Reply.ok(DELETE_CATEGORIES.map { (value, labels) ->
                mapOf("value" to value, "label" to if (indonesian) labels.second else labels.first)
            })
        }
        server.route("DELETE", "auth/v2/accounts/mobile", ::deleteAccount)
        server.route("POST", "auth/v1/accounts/mobile/oauth2/callback/{provider}", ::providerSignIn)
        server.route("POST", "auth/v1/accounts/mobile/unlink-oauth/{provider}") { call ->
            signedIn(call) { account ->
                val provider = call.pathParams.getValue("provider")
                account.linked.remove(provider)
                    ?: return@signedIn Reply.error(400, "ValidationException", "No $provider account is linked")
                account.updatedAt = Instant.now().toString()
                Reply.ok()
            }
        }
        server.route("POST", "auth/v2/accounts/mobile/phone-number-sso") { call ->
            // SsoOtpRequest: the OTP request of the sign-in form, with the key of the provider sign-in to link.
            val link = call.string("memberId")?.let { pendingLinks[it] }
                ?: return@route Reply.error(400, "ResourceInvalidException", "The sign-in to link has expired, please sign in again")
            requestOtp(call, link)
        }
    }

    /** The account whose access token the call carries; null when it carries none or one the server never gave. */
    fun account(call: Call): Account? = call.bearerToken?.let { sessions[it] }

    /** The date the account of [id] accepted the Wuzz QR-out terms on, if it did. */
    fun qrOutTncDate(id: Int?): String? = accounts.values.firstOrNull { it.id == id }?.qrOutTncDate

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
    private fun requestOtp(call: Call, link: Account.Link? = null): Reply {
        val msisdn = call.string("msisdn")?.removePrefix("+")
        if (msisdn == null || !msisdn.matches(PHONE)) {
            return Reply.error(400, "ValidationException", "Invalid phone number")
        }
        val now = System.currentTimeMillis()
        val account = accounts.getOrPut(msisdn) { Account(++lastId, msisdn, Instant.now().toString()) }
        if (now - account.otpSentAt > OTP_LIFETIME_MILLIS) account.otpSends = 0
        if (account.otpSends >= MAX_OTP_SENDS) {
            return Reply.error(429, "TooManyOtpException", "Too many OTP requests, please try again later")
        }
        if (link != null && account.linked[link.provider].let { it != null && it.externalId != link.externalId }) {
            return Reply.error(400, "AccountLinkingException", "This number is already linked to another ${link.provider} account")
        }
        // Signing in by this OTP links the provider's user; a plain OTP request drops a link asked for before.
        account.pendingLink = link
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
        account.pendingLink?.let { account.linked[it.provider] = it; pendingLinks.values.remove(it) }
        account.pendingLink = null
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
    ) + PROVIDERS.flatMap { listOf("${it}Name" to account.linked[it]?.name, "${it}Token" to account.linked[it]?.externalId) }

    /**
     * Edits the profile (EditProfileRequest): a name or birthdate is set at once; a new email waits for its owner to
     * confirm it from the message sent there, a new phone number for the OTP sent to it (see [verifyPhone]).
     * Answers the profile in the form of EditProfileResponse.
     */
    private fun editProfile(call: Call): Reply = signedIn(call) { account ->
        val fullName = call.string("fullName")
        if (fullName != null && fullName.isBlank()) return@signedIn Reply.error(400, "ValidationException", "Please fill in your name")
        val email = call.string("email")?.trim()?.takeIf { it.isNotEmpty() && it != account.email }
        if (email != null && !email.matches(EMAIL)) return@signedIn Reply.error(400, "ValidationException", "Invalid email address")
        if (email != null && accounts.values.any { it !== account && it.email == email }) {
            return@signedIn Reply.error(400, "ValidationException", "This email is already used by another account")
        }
        val msisdn = call.string("msisdn")?.removePrefix("+")?.takeIf { it.isNotEmpty() && it != account.msisdn }
        if (msisdn != null && !msisdn.matches(PHONE)) return@signedIn Reply.error(400, "ValidationException", "Invalid phone number")
        if (msisdn != null && accounts.containsKey(msisdn)) {
            return@signedIn Reply.error(400, "ValidationException", "This phone number is already used by another account")
        }
        // A number change waits until no payment of the account is pending (the app's ChangePhonePendingTrxException).
        if (msisdn != null && server.tickets.hasPendingPayment(account.id)) {
            return@signedIn Reply.error(400, "ChangePhoneNoPendingTrxException", "Your phone number can't be changed while a payment is pending")
        }
        if (fullName != null) account.fullName = fullName.trim()
        account.birthdate = call.string("birthdate") ?: account.birthdate
        if (email != null) {
            account.requestedEmail = email
            account.emailCode = newToken()
            // Stands in for the confirmation message to the new address.
            println("Backend stand-in: confirm $email by opening auth/v1/accounts/email/confirm/${account.emailCode}")
        }
        if (msisdn != null) {
            account.requestedMsisdn = msisdn
            account.phoneOtp = "%06d".format(random.nextInt(1_000_000))
            account.phoneOtpSentAt = System.currentTimeMillis()
            account.otpType = call.string("otpType") ?: "SMS"
            println("Backend stand-in: OTP for $msisdn by ${account.otpType}: ${account.phoneOtp}")
        }
        seen(account, call)
        Reply.ok(details(account, null))
    }

    /** Moves the account to the phone number that the profile edit asked for, with the OTP sent there. */
    private fun verifyPhone(call: Call): Reply = signedIn(call) { account ->
        val msisdn = account.requestedMsisdn
        if (msisdn == null || System.currentTimeMillis() - account.phoneOtpSentAt > OTP_LIFETIME_MILLIS) {
            return@signedIn Reply.error(400, "ResourceInvalidException", "The OTP has expired, please request a new one")
        }
        if (call.string("verificationCode") != account.phoneOtp) return@signedIn Reply.error(400, "ValidationException", "Wrong OTP")
        if (accounts.containsKey(msisdn)) {
            return@signedIn Reply.error(400, "ValidationException", "This phone number is already used by another account")
        }
        accounts.remove(account.msisdn)
        account.msisdn = msisdn
        accounts[msisdn] = account
        account.requestedMsisdn = null
        account.phoneOtp = null
        seen(account, call)
        Reply.ok()
    }

    /** The link of the confirmation message: the requested email becomes the account's. */
    private fun confirmEmail(call: Call): Reply {
        val code = call.pathParams.getValue("code")
        val account = accounts.values.firstOrNull { it.emailCode == code }
            ?: return Reply.error(404, "ResourceInvalidException", "This link is no longer valid")
        account.email = account.requestedEmail
        account.requestedEmail = null
        account.emailCode = null
        account.updatedAt = Instant.now().toString()
        return Reply.ok(mapOf("email" to account.email))
    }

    /**
     * Deletes the account (DeleteAccountRequest: one of the delete categories, and a reason, which "OTHER" needs):
     * it and its sessions go, so the number opens a new account when it signs in again.
     */
    private fun deleteAccount(call: Call): Reply = signedIn(call) { account ->
        val category = call.string("deleteCategory")
        val reason = call.string("deleteReason")
        if (DELETE_CATEGORIES.none { it.first == category }) return@signedIn Reply.error(400, "ValidationException", "Please choose a reason")
        if (category == "OTHER" && reason.isNullOrBlank()) return@signedIn Reply.error(400, "ValidationException", "Please tell us why")
        accounts.remove(account.msisdn)
        sessions.values.removeAll { it === account }
        refreshTokens.values.retainAll(sessions.keys)
        println("Backend stand-in: account ${account.memberId} deleted ($category: ${reason.orEmpty()})")
        Reply.ok()
    }

    /**
     * Signs in through a provider (SsoRequest: the user's id, name and email there). A signed-in caller (the access
     * token in "token" or the call's) links the provider's user to its account; otherwise the account linked to that
     * user signs in, and a user linked to none gets a key to link it to a phone number by OTP (phone-number-sso).
     * Answers in the form of SsoUserResponse.
     */
    private fun providerSignIn(call: Call): Reply {
        val provider = call.pathParams.getValue("provider")
        val externalId = call.string("externalId")
        if (provider !in PROVIDERS || externalId.isNullOrBlank()) {
            return Reply.error(400, "ValidationException", "Invalid $provider sign-in")
        }
        val link = Account.Link(provider, externalId, call.string("externalFullName"), call.string("externalEmail"))
        val owner = accounts.values.firstOrNull { it.linked[provider]?.externalId == externalId }
        val caller = call.query["token"]?.let { sessions[it] } ?: account(call)
        if (caller != null && owner != null && owner !== caller) {
            return Reply.error(400, "AccountLinkingException", "This $provider account is already linked to another account")
        }
        val data = mutableMapOf<String, Any?>("timestamp" to Instant.now().toString(), "statusCode" to 200, "status" to 200)
        when {
            caller != null -> {
                caller.linked[provider] = link
                caller.updatedAt = Instant.now().toString()
                data += newSession(caller).mapKeys { if (it.key == "token") "authorizationToken" else it.key }
                data += mapOf("memberId" to caller.memberId, "ssoState" to "ACCOUNT_LINKED")
            }
            owner != null -> {
                seen(owner, call)
                data += newSession(owner).mapKeys { if (it.key == "token") "authorizationToken" else it.key }
                data += mapOf("memberId" to owner.memberId, "ssoState" to "LOGGED_IN")
            }
            else -> {
                val key = "S" + newToken().take(12)
                pendingLinks[key] = link
                data += mapOf("memberId" to key, "ssoState" to "NEW_ACCOUNT_REGISTRATION")
            }
        }
        return Reply.ok(mapOf("success" to true, "type" to provider, "data" to data))
    }

    private fun seen(account: Account, call: Call) {
        account.appVersion = call.header("X-App-Version") ?: account.appVersion
        account.ipAddress = call.remoteAddress
        account.updatedAt = Instant.now().toString()
    }

    private fun newToken(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(random::nextBytes))

    private companion object {
        val PHONE = Regex("[0-9]{8,15}")
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        val PROVIDERS = listOf("google", "facebook", "apple")
        /** The reasons the app offers for deleting an account: value -> its label in English and Indonesian. */
        val DELETE_CATEGORIES = listOf(
            "NOT_USING" to ("I no longer use the app" to "Saya tidak lagi memakai aplikasi ini"),
            "PRIVACY" to ("I am worried about my privacy" to "Saya khawatir tentang privasi saya"),
            "OTHER_ACCOUNT" to ("I have another account" to "Saya punya akun lain"),
            "OTHER" to ("Other" to "Lainnya")
        )
        const val OTP_LIFETIME_MILLIS = 5 * 60 * 1000L
        const val MAX_OTP_SENDS = 5
        const val MAX_OTP_FAILURES = 3
    }
}
