/*
 * Holds one account's profile as a data class whose fields are all nullable and default to null,
 * so any subset of them can be built. Its custom toString labels the output Account rather than
 * Account2.
 */
package app.account

data class Account2(
    val appVersion: String? = null,
    val appleName: String? = null,
    val appleToken: String? = null,
    val birthdate: String? = null,
    val deviceType: String? = null,
    val email: String? = null,
    val facebookName: String? = null,
    val facebookToken: String? = null,
    val fullName: String? = null,
    val googleName: String? = null,
    val googleToken: String? = null,
    val id: Int? = null,
    val loyaltyPoint: Int? = null,
    val memberId: String? = null,
    val membership: Membership? = null,
    val msisdn: String? = null,
    val newAccount: Boolean? = null,
    val points: Int? = null,
    val referralCode: String? = null,
    val status: String? = null,
    val token: String? = null,
    val otpType: String? = null,
) {
    /**
     * Replaces the generated toString only to change the label. Fields are listed by hand in
     * constructor order, so a new field appears in the output only if it is also added here.
     */
    override fun toString(): String =
        "Account(appVersion=$appVersion, appleName=$appleName, appleToken=$appleToken, birthdate=$birthdate, " +
            "deviceType=$deviceType, email=$email, facebookName=$facebookName, facebookToken=$facebookToken, " +
            "fullName=$fullName, googleName=$googleName, googleToken=$googleToken, id=$id, " +
            "loyaltyPoint=$loyaltyPoint, memberId=$memberId, membership=$membership, msisdn=$msisdn, " +
            "newAccount=$newAccount, points=$points, referralCode=$referralCode, status=$status, " +
            "token=$token, otpType=$otpType)"
}
