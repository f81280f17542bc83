/*
 * Holds one inbox notification's nullable text fields plus untyped extra data, compared by value.
 */
package app.payment.action

data class InboxNotification(
    val title: String?,
    val content: String?,
    val date: String?,
    val actionType: String?,
    val status: String?,
    val notificationUrl: String?,
    val entityUuid: String?,
    val additionalData: Any?
)
