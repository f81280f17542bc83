/*
 * Plain value record of four strings, compared and copied as data.
 */
package app.account2

data class ReferralHistory(
    val referralType: String,
    val accountName: String,
    val msisdn: String,
    val createdAt: String
)
