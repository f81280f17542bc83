/*
 * Pairs a nullable label with a nullable value, compared by value.
 */
package app.account

data class DeleteAccountReason(
    val label: String?,
    val value: String?,
)
