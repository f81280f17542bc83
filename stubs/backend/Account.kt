/*
 * Part of the stand-in for the app's backend (see BackendServer): one account as the stand-in keeps it in memory.
 */
package backend

/** An account, keyed by its phone number (msisdn); the fields are those the app's AccountDetailsDto reads. */
class Account(val id: Int, val msisdn: String, val createdAt: String) {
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
}
