/*
 * Part of the stand-in for the app's backend (see BackendServer): one account as the stand-in keeps it in memory.
 */
package backend

/** An account, keyed by its phone number (msisdn); the fields are those the app's AccountDetailsDto reads. */
class Account(val id: Int, var msisdn: String, val createdAt: String) {
    val memberId: String = "M%08d".format(id)
    val referralCode: String = "R" + Integer.toString(id * 7919 + 100000, 36).uppercase()
    var updatedAt: String = createdAt
    var fullName: String? = null
    var email: String? = null
    var birthdate: String? = null
    var deviceType: String? = null
    var appVersion: String? = null
    var ipAddress: String? = null
    var status: String = "ACTIVE"
    var points: Int = 0
    var memberships: Int = 0
    /** The memberId of the account that referred this one, once a referral was taken. */
    var referrer: String? = null
    /** The push (messaging) token the app registered. */
    var messagingToken: String? = null

    /** The one-time password last sent, the channel it went by, when, and how it has been used since. */
    var otp: String? = null
    var otpType: String? = null
    var otpSentAt: Long = 0
    var otpSends: Int = 0
    var otpFailures: Int = 0

    /** The language the app set for the account: the Accept-Language it sent, e.g. "in-ID". */
    var language: String? = null
    /** When the Wuzz QR-out terms were accepted (local date-time, as the app parses it). */
    var qrOutTncDate: String? = null
    /** An email change waiting for its owner to confirm it with [emailCode] from the message sent there. */
    var requestedEmail: String? = null
    var emailCode: String? = null
    /** A phone number change waiting for the one-time password sent to the new number. */
    var requestedMsisdn: String? = null
    var phoneOtp: String? = null
    var phoneOtpSentAt: Long = 0

    /** The sign-in providers ("google", "facebook", "apple") linked to the account. */
    val linked = mutableMapOf<String, Link>()
    /** A provider sign-in that the next OTP sign-in of this number links to the account. */
    var pendingLink: Link? = null

    /** The user at a sign-in provider, as the app's SsoRequest names them. */
    class Link(val provider: String, val externalId: String, val name: String?, val email: String?)
}
