/*
 * Groups a member id, authorization and refresh tokens and an SSO state, all nullable.
 */
package app.account

data class AccountSso(
    val memberId: String?,
    val authorizationToken: String?,
    val refreshToken: String?,
    val ssoState: String?
)
