/*
 * Carries one transaction notification's text, date, status, link and entity id, with a default
 * for every field.
 */
package app.transaction.notification

data class TransactionNotificationModel(
    val title: String? = null,
    val content: String? = null,
    val date: String? = null,
    val actionType: String? = null,
    val status: String? = null,
    val notificationUrl: String? = null,
    val entityUuid: String? = null,
    val additionalData: Any = Any()
)
