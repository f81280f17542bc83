/*
 * Display model for one inbox entry, where every text field may be null but additionalData may
 * not.
 */
package app.compose3

data class InboxNotificationModel(
    val title: String?,
    val content: String?,
    val date: String?,
    val actionType: String?,
    val status: String?,
    val notificationUrl: String?,
    val entityUuid: String?,
    val additionalData: Any
)
