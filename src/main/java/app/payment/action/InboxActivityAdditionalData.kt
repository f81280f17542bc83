/*
 * Wraps a single activity action-type string in an immutable data class with value equality.
 */
package app.payment.action

data class InboxActivityAdditionalData(
    val actionTypeActivity: String
)
