/*
 * Holds a transaction notification's nullable fields; TransactionUuidUpdater reads its entityUuid
 * to detect a new latest transaction.
 */
package app.payment.action

data class TransactionNotification(
    val title: String?,
    val content: String?,
    val date: String?,
    val actionType: String?,
    val status: String?,
    val notificationUrl: String?,
    val entityUuid: String?,
    val additionalData: Any?
)
