/*
 * Pairs a nullable requested email with two independent request flags.
 */
package app.account

data class AccountEmailActive(
    val requestedEmail: String?,
    val isActiveEmailRequest: Boolean,
    val isResetEmail: Boolean
)
